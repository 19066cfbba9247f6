package com.pelsadex.playersdk.errors

/** Playback error with the platform player's error code (MediaPlayer.MEDIA_ERROR_*). */
class PlaybackError(@JvmField val code: Int) : PlayerError
