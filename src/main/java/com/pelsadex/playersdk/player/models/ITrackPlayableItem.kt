package com.pelsadex.playersdk.player.models

/*
Трек:
 - имеет конкретное авторство
 */
interface ITrackPlayableItem : IPlayableItem {
    /**
     * Names of the track's artists; episode and chapter items call this authors.
     */
    val artists: Array<String>
}
