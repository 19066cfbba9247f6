/*
 * Read-only player snapshot: current item (nullable), playback status, position, duration and
 * speed.
 */
package com.pelsadex.playersdk.player.models

/*
Состояние плеера
*/
interface IPlayerState {
    val currentPlayableItem: IPlayableItem?
    val playbackStatus: PlaybackStatus
    val currentPositionInMillis: Long
    val durationInMillis: Long
    val playbackSpeed: Float
}
