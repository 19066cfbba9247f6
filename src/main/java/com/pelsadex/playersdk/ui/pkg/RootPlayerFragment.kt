package com.pelsadex.playersdk.ui.pkg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.pelsadex.playersdk.core.event.PlaybackState
import com.pelsadex.playersdk.core.event.PlayerRegistry
import com.pelsadex.playersdk.errors.ContainerError
import com.pelsadex.playersdk.errors.PlayerError
import com.pelsadex.playersdk.player.PlayerListener
import com.pelsadex.playersdk.player.models.IContainerItem
import com.pelsadex.playersdk.player.models.IPlayableItem
import com.pelsadex.playersdk.player.models.IPlayerState
import com.pelsadex.playersdk.player.models.ITrackPlayableItem
import com.pelsadex.playersdk.player.models.PlaybackStatus
import com.pelsadex.playersdk.ui.R
import com.pelsadex.playersdk.ui.screens.FragmentEventListener
import com.pelsadex.playersdk.ui.screens.widgets.ZvukSdkUiMiniPlayerView

/**
 * Root of the SDK's player UI: a draggable container that stands collapsed (mini player) or
 * expanded (maxi player), with a stack of screens inside. close() removes it and tells the host.
 * The mini player follows the SDK's current player.
 */
class RootPlayerFragment : Fragment(), PlayerFragmentCallbacks, PlayerListener {
    @JvmField
    var eventListener: FragmentEventListener? = null

    /** Dialogs and sheets open over the player; back closes them first. */
    var overlayCount = 0

    val draggableContainerHelper = DraggableContainerHelper()
    val navigator = Navigator()

    private var miniPlayer: ZvukSdkUiMiniPlayerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.zvuk_sdk_ui_root_player_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val mini = view.findViewById<ZvukSdkUiMiniPlayerView>(R.id.zvukSdkUiRootMiniPlayer)!!
        miniPlayer = mini
        mini.setOnClickListener { setMaxi(true) }
        mini.primaryControl.setOnClickListener {
            val player = PlayerRegistry.component()?.player ?: return@setOnClickListener
            if (player.currentState().playbackStatus == PlaybackStatus.PLAYING) player.pause() else player.play()
        }
        mini.secondaryControl.setOnClickListener { PlayerRegistry.component()?.player?.next() }
        val player = PlayerRegistry.component()?.player ?: return
        player.playerListeners.value.add(this)
        onPlayerStateChanged(player.currentState())
    }

    override fun onDestroyView() {
        PlayerRegistry.component()?.player?.removeListener(this)
        miniPlayer = null
        super.onDestroyView()
    }

    fun setMaxi(maxi: Boolean) {
        draggableContainerHelper.state = if (maxi) DraggableContainerHelper.STATE_EXPANDED else DraggableContainerHelper.STATE_COLLAPSED
        if (navigator.screens.isEmpty()) {
            navigator.screens += if (maxi) "maxi_player" else "mini_player"
        }
        miniPlayer?.visibility = if (maxi) View.GONE else View.VISIBLE
        val shown = childFragmentManager.findFragmentById(R.id.zvukSdkUiRootScreens)
        if (maxi && shown == null) {
            childFragmentManager.beginTransaction().add(R.id.zvukSdkUiRootScreens, PlayerFragment()).commitNow()
        } else if (!maxi && shown != null) {
            childFragmentManager.beginTransaction().remove(shown).commitNow()
        }
    }

    /** The sheet is not dragged while the seek bar is held. */
    override fun setSeekInProgress(dragEnabled: Boolean) {
        draggableContainerHelper.dragEnabled = dragEnabled
    }

    override fun onPlayerStateChanged(playerState: IPlayerState) {
        val mini = miniPlayer ?: return
        val item = playerState.currentPlayableItem
        mini.bindData(
            MiniPlayerViewData(
                item?.title.orEmpty(),
                (item as? ITrackPlayableItem)?.artists?.joinToString(", ").orEmpty(),
                item?.image?.src,
                item != null,
                PlayerRegistry.component()?.player?.playQueue?.value?.next != null,
            )
        )
        val playing = playerState.playbackStatus == PlaybackStatus.PLAYING
        (mini.primaryControl as ImageView).setImageResource(if (playing) R.drawable.zvuk_player_ic_pause else R.drawable.zvuk_player_ic_play)
        mini.playbackIndicator.state = when (playerState.playbackStatus) {
            PlaybackStatus.PLAYING -> PlaybackState.PLAYING
            PlaybackStatus.PAUSED -> PlaybackState.PAUSED
            else -> PlaybackState.IDLE
        }
    }

    override fun onSeek(playerState: IPlayerState) = Unit

    override fun onPlaybackError(playerState: IPlayerState, error: PlayerError) = onPlayerStateChanged(playerState)

    override fun onPlayerStateReset() = Unit

    override fun onCurrentOrNextOrPreviousItemChanged(previousItem: IPlayableItem?, currentItem: IPlayableItem, nextItem: IPlayableItem?) = Unit

    override fun onContainerCannotBeAddedOrPlayedError(container: IContainerItem, error: ContainerError) = Unit

    /** Removes the player UI and tells the host's listener that it has closed. */
    fun close(animated: Boolean) {
        val listener = eventListener
        parentFragmentManager.beginTransaction().remove(this).commitNow()
        listener?.onFragmentClosed()
    }

    class DraggableContainerHelper {
        var state = STATE_COLLAPSED
        var dragEnabled = true

        companion object {
            const val STATE_COLLAPSED = 1
            const val STATE_DRAGGING = 2
            const val STATE_EXPANDED = 3
        }
    }

    /** Screens opened inside the player, the first at the bottom. */
    class Navigator {
        val screens = mutableListOf<String>()

        fun popScreen(fragmentManager: FragmentManager) {
            screens.removeAt(screens.lastIndex)
            fragmentManager.popBackStack()
        }
    }
}
