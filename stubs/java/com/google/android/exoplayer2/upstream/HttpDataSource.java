package com.google.android.exoplayer2.upstream;

/* Stand-in for ExoPlayer 2.11 (no 2.11 is served): only what Act_VideoPlayer calls. */

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public interface HttpDataSource extends DataSource {

    final class RequestProperties {
        private final Map<String, String> properties = new HashMap<>();

        public synchronized void set(Map<String, String> values) {
            properties.putAll(values);
        }

        synchronized Map<String, String> snapshot() {
            return new HashMap<>(properties);
        }
    }

    abstract class BaseFactory implements Factory {
        private final RequestProperties defaultRequestProperties = new RequestProperties();

        public final RequestProperties getDefaultRequestProperties() {
            return defaultRequestProperties;
        }

        @Override
        public final HttpDataSource createDataSource() {
            return createDataSourceInternal(defaultRequestProperties);
        }

        protected abstract HttpDataSource createDataSourceInternal(RequestProperties defaultRequestProperties);
    }

    class HttpDataSourceException extends IOException {
        public HttpDataSourceException(String message) {
            super(message);
        }
    }

    final class InvalidResponseCodeException extends HttpDataSourceException {
        public final int responseCode;

        public InvalidResponseCodeException(int responseCode) {
            super("Response code: " + responseCode);
            this.responseCode = responseCode;
        }
    }

    /** Reads http and https addresses with HttpURLConnection, from a byte position on. */
    final class UrlConnectionDataSource implements HttpDataSource {
        private final String userAgent;
        private final RequestProperties properties;
        private HttpURLConnection connection;
        private InputStream input;
        private Uri uri;

        UrlConnectionDataSource(String userAgent, RequestProperties properties) {
            this.userAgent = userAgent;
            this.properties = properties;
        }

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            uri = dataSpec.uri;
            // No connect or read timeout is set, so HttpURLConnection's defaults apply, while
            // ExoPlayer's HTTP source defaults to 8,000 ms for each.
            connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setRequestProperty("User-Agent", userAgent);
            for (Map.Entry<String, String> property : properties.snapshot().entrySet()) {
                connection.setRequestProperty(property.getKey(), property.getValue());
            }
            // If the server ignores Range and answers 200 with the whole body, reading still
            // starts at byte 0 here, whereas ExoPlayer skips ahead to the requested position
            // itself.
            if (dataSpec.position > 0) connection.setRequestProperty("Range", "bytes=" + dataSpec.position + "-");
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                connection.disconnect();
                throw new InvalidResponseCodeException(code);
            }
            input = connection.getInputStream();
            return connection.getContentLengthLong();
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            return input.read(buffer, offset, length);
        }

        @Override
        public Uri getUri() {
            return uri;
        }

        @Override
        public void close() throws IOException {
            if (input != null) input.close();
            if (connection != null) connection.disconnect();
        }
    }
}
