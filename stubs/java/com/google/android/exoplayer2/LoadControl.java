package com.google.android.exoplayer2;

/* Stand-in for ExoPlayer 2.11 (no 2.11 is served): only what Act_VideoPlayer calls. */

public interface LoadControl {
}
