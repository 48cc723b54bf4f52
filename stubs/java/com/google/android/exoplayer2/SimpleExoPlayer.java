package com.google.android.exoplayer2;

/* Stand-in for ExoPlayer 2.11 (no 2.11 is served): only what Act_VideoPlayer calls. */

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A player without a renderer: prepare reads the media through its source's DataSource on a
 * background thread; the position then moves with the clock and the speed while it plays, and
 * the listeners hear every change. The duration is one millisecond per media byte read.
 */
public class SimpleExoPlayer implements Player {

    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final List<VideoListener> videoListeners = new CopyOnWriteArrayList<>();
    private MediaSource mediaSource;
    private boolean playWhenReady;
    private int state = STATE_IDLE;
    private long position;
    private long since;
    private long duration = TIME_UNSET;
    private PlaybackParameters parameters = new PlaybackParameters(1f);
    private boolean released;
    private byte[] media;
    private View surface;
    private int surfaceWidth, surfaceHeight;

    public interface VideoListener {
        default void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        }

        default void onSurfaceSizeChanged(int width, int height) {
        }

        default void onRenderedFirstFrame() {
        }
    }

    SimpleExoPlayer() {
    }

    public void prepare(MediaSource mediaSource) {
        prepare(mediaSource, true, true);
    }

    /**
     * Here resetState is ignored, and the whole media is read into memory on a new thread before
     * STATE_READY, while ExoPlayer streams the media.
     */
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        this.mediaSource = mediaSource;
        if (resetPosition) position = 0;
        setState(STATE_BUFFERING);
        for (EventListener listener : listeners) listener.onLoadingChanged(true);
        new Thread(() -> {
            ByteArrayOutputStream read = new ByteArrayOutputStream();
            try {
                mediaSource.load(read);
                main.post(() -> loaded(read.toByteArray()));
            } catch (IOException e) {
                main.post(() -> failed(ExoPlaybackException.createForSource(e)));
            } catch (RuntimeException e) {
                main.post(() -> failed(ExoPlaybackException.createForUnexpected(e)));
            }
        }).start();
    }

    private void loaded(byte[] bytes) {
        if (released) return;
        media = bytes;
        // The duration here is one millisecond per byte, so a 2,000,000-byte file lasts 2,000
        // seconds, whereas ExoPlayer takes the duration from the media itself.
        duration = bytes.length;
        for (EventListener listener : listeners) listener.onLoadingChanged(false);
        setState(STATE_READY);
        if (surface != null) surfaceSizeChanged(surface.getWidth(), surface.getHeight());
        for (VideoListener listener : videoListeners) listener.onRenderedFirstFrame();
    }

    /** Reports each new size of its view, as a real player reports each size its surface takes. */
    public void surfaceSizeChanged(int width, int height) {
        if (width == surfaceWidth && height == surfaceHeight) return;
        surfaceWidth = width;
        surfaceHeight = height;
        for (VideoListener listener : videoListeners) listener.onSurfaceSizeChanged(width, height);
    }

    private void failed(ExoPlaybackException error) {
        if (released) return;
        for (EventListener listener : listeners) listener.onLoadingChanged(false);
        setState(STATE_IDLE);
        for (EventListener listener : listeners) listener.onPlayerError(error);
    }

    private void setState(int newState) {
        position = getCurrentPosition();
        since = SystemClock.elapsedRealtime();
        state = newState;
        for (EventListener listener : listeners) listener.onPlayerStateChanged(playWhenReady, state);
    }

    /** The media bytes the last prepare read, as the player received them. */
    public byte[] getLoadedMedia() {
        return media;
    }

    public MediaSource getMediaSource() {
        return mediaSource;
    }

    public int getPlaybackState() {
        return state;
    }

    public void setVideoSurfaceView(View surface) {
        this.surface = surface;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        position = getCurrentPosition();
        since = SystemClock.elapsedRealtime();
        this.playWhenReady = playWhenReady;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
            listener.onIsPlayingChanged(playWhenReady && state == STATE_READY);
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public long getCurrentPosition() {
        if (!playWhenReady || state != STATE_READY) return position;
        long moved = position + (long) ((SystemClock.elapsedRealtime() - since) * parameters.speed);
        // The position stops at the duration, but the state stays STATE_READY, so STATE_ENDED is
        // never reached here, unlike in ExoPlayer.
        return duration > 0 ? Math.min(moved, duration) : moved;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public void seekTo(long positionMs) {
        position = positionMs;
        since = SystemClock.elapsedRealtime();
        for (EventListener listener : listeners) listener.onSeekProcessed();
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return parameters;
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters parameters) {
        position = getCurrentPosition();
        since = SystemClock.elapsedRealtime();
        this.parameters = parameters;
        for (EventListener listener : listeners) listener.onPlaybackParametersChanged(parameters);
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    @Override
    public void stop() {
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        released = true;
        listeners.clear();
        videoListeners.clear();
    }

    public boolean isReleased() {
        return released;
    }
}
