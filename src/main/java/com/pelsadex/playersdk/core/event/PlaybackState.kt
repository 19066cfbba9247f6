package com.pelsadex.playersdk.core.event

/**
 * What the playback indication shows: static bars (idle), moving bars (playing) or a turning arc
 * (paused).
 */
enum class PlaybackState {
    IDLE,
    PLAYING,
    PAUSED,
}
