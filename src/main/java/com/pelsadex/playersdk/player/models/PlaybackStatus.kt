/*
 * Playback status values: idle, buffering, playing, paused and ended.
 */
package com.pelsadex.playersdk.player.models

/*
Статусы воспроизведения
*/
enum class PlaybackStatus {
    IDLE,
    BUFFERING,
    PLAYING,
    PAUSED,
    ENDED;
}
