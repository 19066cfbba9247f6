package com.pelsadex.playersdk.core.event

import com.pelsadex.playersdk.player.models.IPlayerState
import com.pelsadex.playersdk.player.models.PlaybackStatus

/** Playback progress: status, speed, position and duration in milliseconds. */
class PlayerProgress(
    @JvmField val status: PlaybackStatus,
    @JvmField val speed: Float,
    @JvmField val positionMs: Long,
    @JvmField val durationMs: Long,
)

object PlayerProgressReader {
    /** The progress of a state, or null when nothing is current. */
    @JvmStatic
    fun read(state: IPlayerState?): PlayerProgress? {
        if (state?.currentPlayableItem == null) {
            return null
        }
        return PlayerProgress(state.playbackStatus, state.playbackSpeed, state.currentPositionInMillis, state.durationInMillis)
    }
}
