package com.google.android.exoplayer2.source;

/* Stand-in for ExoPlayer 2.11 (no 2.11 is served): only what Act_VideoPlayer calls. */

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;

public class ExtractorMediaSource extends MediaSource {

    /**
     * The extractors factory, event handler and listener are ignored, and the media's bytes are
     * copied as they are instead of being parsed.
     */
    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, DefaultExtractorsFactory extractorsFactory,
                                Handler eventHandler, Object eventListener) {
        super(uri, dataSourceFactory);
    }

    @Override
    public long load(java.io.OutputStream sink) throws IOException {
        return read(uri, sink);
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource(uri, dataSourceFactory, null, null, null);
        }
    }
}
