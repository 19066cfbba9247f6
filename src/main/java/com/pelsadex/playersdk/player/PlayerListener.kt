package com.pelsadex.playersdk.player

import com.pelsadex.playersdk.errors.ContainerError
import com.pelsadex.playersdk.errors.PlayerError
import com.pelsadex.playersdk.player.models.IContainerItem
import com.pelsadex.playersdk.player.models.IPlayableItem
import com.pelsadex.playersdk.player.models.IPlayerState

/** Listener of the player; every call comes on the main thread. */
interface PlayerListener {
    fun onPlayerStateChanged(playerState: IPlayerState)
    fun onSeek(playerState: IPlayerState)
    fun onPlaybackError(playerState: IPlayerState, error: PlayerError)
    fun onPlayerStateReset()
    fun onCurrentOrNextOrPreviousItemChanged(
        previousItem: IPlayableItem?,
        currentItem: IPlayableItem,
        nextItem: IPlayableItem?
    )
    fun onContainerCannotBeAddedOrPlayedError(container: IContainerItem, error: ContainerError)
}
