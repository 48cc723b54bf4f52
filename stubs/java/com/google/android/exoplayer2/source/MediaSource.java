package com.google.android.exoplayer2.source;

/* Stand-in for ExoPlayer 2.11 (no 2.11 is served): only what Act_VideoPlayer calls. */

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

/** The stand-in's media: what the player reads through the source's DataSource when prepared. */
public abstract class MediaSource {
    protected final Uri uri;
    protected final DataSource.Factory dataSourceFactory;

    protected MediaSource(Uri uri, DataSource.Factory dataSourceFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    /** Reads the whole media; returns the number of media bytes read. */
    public abstract long load(java.io.OutputStream sink) throws IOException;

    /** Reads one address through a new DataSource; the bytes go to the sink. */
    protected long read(Uri address, java.io.OutputStream sink) throws IOException {
        DataSource source = dataSourceFactory.createDataSource();
        long total = 0;
        try {
            source.open(new DataSpec(address, 0));
            byte[] buffer = new byte[8192];
            int read;
            while ((read = source.read(buffer, 0, buffer.length)) != -1) {
                if (sink != null) sink.write(buffer, 0, read);
                total += read;
            }
        } finally {
            source.close();
        }
        return total;
    }

    public Uri getUri() {
        return uri;
    }
}
