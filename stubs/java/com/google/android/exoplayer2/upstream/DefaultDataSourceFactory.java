package com.google.android.exoplayer2.upstream;

/* Stand-in for ExoPlayer 2.11 (no 2.11 is served): only what Act_VideoPlayer calls. */

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.RandomAccessFile;

/** Local files are read directly; every other address goes to the base factory's source. */
public final class DefaultDataSourceFactory implements DataSource.Factory {
    private final DataSource.Factory baseFactory;

    public DefaultDataSourceFactory(Context context, DefaultBandwidthMeter bandwidthMeter, DataSource.Factory baseFactory) {
        this.baseFactory = baseFactory;
    }

    @Override
    public DataSource createDataSource() {
        return new DataSource() {
            private DataSource http;
            private RandomAccessFile file;
            private Uri uri;

            @Override
            public long open(DataSpec dataSpec) throws IOException {
                uri = dataSpec.uri;
                // Only the file scheme is read locally here, so content, asset and other local
                // schemes go to the base HTTP factory, whereas ExoPlayer's DefaultDataSource reads
                // them itself.
                if ("file".equals(uri.getScheme())) {
                    file = new RandomAccessFile(uri.getPath(), "r");
                    file.seek(dataSpec.position);
                    return file.length() - dataSpec.position;
                }
                http = baseFactory.createDataSource();
                return http.open(dataSpec);
            }

            @Override
            public int read(byte[] buffer, int offset, int length) throws IOException {
                return file != null ? file.read(buffer, offset, length) : http.read(buffer, offset, length);
            }

            @Override
            public Uri getUri() {
                return uri;
            }

            @Override
            public void close() throws IOException {
                if (file != null) file.close();
                if (http != null) http.close();
            }
        };
    }
}
