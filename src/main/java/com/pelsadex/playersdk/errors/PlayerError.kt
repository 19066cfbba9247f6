package com.pelsadex.playersdk.errors

/** Error of playback; PlaybackError carries its code. */
interface PlayerError
