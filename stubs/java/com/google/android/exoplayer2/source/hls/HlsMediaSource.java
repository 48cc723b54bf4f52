package com.google.android.exoplayer2.source.hls;

/* Stand-in for ExoPlayer 2.11 (no 2.11 is served): only what Act_VideoPlayer calls. */

import android.net.Uri;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Reads the playlist, then each of its segments, through the DataSource. */
public final class HlsMediaSource extends MediaSource {

    private HlsMediaSource(Uri uri, DataSource.Factory dataSourceFactory) {
        super(uri, dataSourceFactory);
    }

    @Override
    public long load(java.io.OutputStream sink) throws IOException {
        ByteArrayOutputStream playlist = new ByteArrayOutputStream();
        read(uri, playlist);
        long total = 0;
        for (String line : playlist.toString(StandardCharsets.UTF_8.name()).split("\n")) {
            line = line.trim();
            // Every line that is neither blank nor a tag is fetched as media, so a master
            // playlist's variant playlists are read as segments, while ExoPlayer parses the tags
            // and picks one variant.
            if (line.isEmpty() || line.startsWith("#")) continue;
            total += read(Uri.parse(java.net.URI.create(uri.toString()).resolve(line).toString()), sink);
        }
        return total;
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public Factory setAllowChunklessPreparation(boolean allow) {
            return this;
        }

        public HlsMediaSource createMediaSource(Uri uri) {
            return new HlsMediaSource(uri, dataSourceFactory);
        }
    }
}
