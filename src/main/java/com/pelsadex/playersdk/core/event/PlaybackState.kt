package com.pelsadex.playersdk.core.event

/**
 * What the playback indication shows: static bars (idle), moving bars (playing) or a turning arc
 * (paused). While buffering no seek is taken.
 */
enum class PlaybackState {
    IDLE,
    PLAYING,
    PAUSED,
    BUFFERING,
}
