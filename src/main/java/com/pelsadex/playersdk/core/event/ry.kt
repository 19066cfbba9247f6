package com.pelsadex.playersdk.core.event

import com.pelsadex.playersdk.player.models.IPlayerState
import com.pelsadex.playersdk.player.models.PlaybackStatus

/** Playback progress: status, speed, position and duration in milliseconds. */
class NQ(
    @JvmField val a: PlaybackStatus,
    @JvmField val b: Float,
    @JvmField val c: Long,
    @JvmField val d: Long,
)

object ry {
    /** The progress of a state, or null when nothing is current. */
    @JvmStatic
    fun y(state: IPlayerState?): NQ? {
        if (state?.currentPlayableItem == null) {
            return null
        }
        return NQ(state.playbackStatus, state.playbackSpeed, state.currentPositionInMillis, state.durationInMillis)
    }
}
