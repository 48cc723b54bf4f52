/*
 * Gives ExoPlayer DataSources that return the plaintext of a local file laid out as a 16-byte IV
 * followed by AES-CTR ciphertext. open() turns the requested position into a counter block, steps
 * the cipher to the byte inside that block and seeks the file to the same offset past the IV.
 * read() then decrypts chunks using the cipher's running state, so reads must follow open in
 * order.
 */
package garvidor.companyapp.training.utils;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reads a downloaded file that is stored encrypted: a 16-byte IV, then the media under AES/CTR
 * with the hex key given. CTR lets a read start at any position.
 */
public class DecryptDataSourceFactory implements DataSource.Factory {

    private final String key;

    public DecryptDataSourceFactory(Context context, String userAgent, String key) {
        this.key = key;
    }

    private static byte[] hex(String text) {
        byte[] bytes = new byte[text.length() / 2];
        // Each pair of characters becomes one byte, e.g. "1f" gives 31; an odd trailing character
        // is dropped, and a non-hex pair throws NumberFormatException, which open's catch turns
        // into an IOException.
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        return bytes;
    }

    @Override
    public DataSource createDataSource() {
        return new DataSource() {
            private RandomAccessFile file;
            private Cipher cipher;
            private Uri uri;

            @Override
            public long open(DataSpec dataSpec) throws IOException {
                uri = dataSpec.uri;
                file = new RandomAccessFile(uri.getPath(), "r");
                byte[] iv = new byte[16];
                file.readFully(iv);
                // The counter block of the position's 16-byte block: the IV plus the block number.
                byte[] counter = new BigInteger(1, iv).add(BigInteger.valueOf(dataSpec.position / 16))
                        .add(BigInteger.ONE.shiftLeft(128)).toByteArray();
                try {
                    cipher = Cipher.getInstance("AES/CTR/NoPadding");
                    // The 2^128 added to the counter makes toByteArray give at least 17 bytes, so
                    // the last 16 are the counter modulo 2^128 with leading zero bytes kept.
                    cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(hex(key), "AES"),
                            new IvParameterSpec(counter, counter.length - 16, 16));
                } catch (GeneralSecurityException | RuntimeException e) {
                    throw new IOException("cannot decrypt " + uri, e);
                }
                // Example: position 40 lies in block 2, so the counter is IV + 2, and these 8
                // discarded bytes move the keystream to byte 8 of that block.
                cipher.update(new byte[(int) (dataSpec.position % 16)]);
                file.seek(16 + dataSpec.position);
                // Bytes left from position to the end of the plaintext, e.g. a 1,016-byte file
                // opened at 0 gives 1,000.
                return file.length() - 16 - dataSpec.position;
            }

            @Override
            public int read(byte[] buffer, int offset, int length) throws IOException {
                byte[] encrypted = new byte[length];
                // Only the bytes actually read are decrypted, which keeps the file offset and the
                // keystream in step when read returns short.
                int read = file.read(encrypted, 0, length);
                if (read == -1) return -1;
                System.arraycopy(cipher.update(encrypted, 0, read), 0, buffer, offset, read);
                return read;
            }

            @Override
            public Uri getUri() {
                return uri;
            }

            @Override
            public void close() throws IOException {
                if (file != null) file.close();
            }
        };
    }
}
