package com.pelsadex.playersdk.ui.pkg

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.pelsadex.playersdk.core.event.PlayerRegistry
import com.pelsadex.playersdk.core.event.PlayerSdkHolder
import com.pelsadex.playersdk.core.event.TrackItem
import com.pelsadex.playersdk.errors.ContainerError
import com.pelsadex.playersdk.errors.PlayerError
import com.pelsadex.playersdk.player.PlayerListener
import com.pelsadex.playersdk.player.models.IContainerItem
import com.pelsadex.playersdk.player.models.IPlayableItem
import com.pelsadex.playersdk.player.models.IPlayerState
import com.pelsadex.playersdk.player.models.ITrackPlayableItem
import com.pelsadex.playersdk.player.models.PlaybackStatus
import com.pelsadex.playersdk.ui.R
import com.pelsadex.playersdk.ui.components.ZvukSdkUiPlayerSeekBarWidget
import com.pelsadex.playersdk.ui.components.ZvukSdkUiRunningTextView
import com.pelsadex.playersdk.ui.components.ZvukSdkUiUserDragHandlingCoordinatorLayout
import com.pelsadex.playersdk.ui.maxiplayer.widget.ZvukSdkUiPlayerControlsWidget
import com.pelsadex.playersdk.ui.maxiplayer.widget.ZvukSdkUiScrollableItemsWidget
import com.pelsadex.playersdk.ui.screens.widgets.HeaderSdkView

/**
 * The maxi player: covers of the previous, current and next items, the title, the seek bar and the
 * controls, all following the SDK's current player.
 */
class PlayerFragment : Fragment(), PlayerListener {
    val playerViewModel = PlayerViewModel { updateProgress() }
    lateinit var rootCoordinator: ZvukSdkUiUserDragHandlingCoordinatorLayout
        private set

    private lateinit var titleView: ZvukSdkUiRunningTextView
    private lateinit var subtitleView: ZvukSdkUiRunningTextView
    private lateinit var seekBar: ZvukSdkUiPlayerSeekBarWidget
    private lateinit var controls: ZvukSdkUiPlayerControlsWidget
    private lateinit var items: ZvukSdkUiScrollableItemsWidget

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.zvuk_sdk_ui_player_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        rootCoordinator = view as ZvukSdkUiUserDragHandlingCoordinatorLayout
        titleView = view.findViewById(R.id.zvukSdkUiPlayerTitle)!!
        subtitleView = view.findViewById(R.id.zvukSdkUiPlayerSubtitle)!!
        seekBar = view.findViewById(R.id.zvukSdkUiPlayerSeekBar)!!
        controls = view.findViewById(R.id.zvukSdkUiPlayerControls)!!
        items = view.findViewById(R.id.zvukSdkUiPlayerItems)!!
        // The header of the open player collapses it to the mini player.
        view.findViewById<HeaderSdkView>(R.id.zvukSdkUiPlayerHeader)!!.apply {
            setCompact(false)
            setOnClickListener { (parentFragment as? RootPlayerFragment)?.setMaxi(false) }
        }
        items.bitmapCache = BitmapCache(COVER_CACHE_SIZE)
        seekBar.playerFragment = this
        controls.listener = this
        items.itemListener = this
        val player = playerViewModel.playerProvider.controller ?: return
        player.playerListeners.value.add(this)
        val state = player.currentState()
        bindItems(player.playQueue.value.previous, state.currentPlayableItem, player.playQueue.value.next)
        onPlayerStateChanged(state)
    }

    override fun onDestroyView() {
        playerViewModel.handler.removeMessages(0)
        playerViewModel.playerProvider.controller?.removeListener(this)
        seekBar.playerFragment = null
        controls.listener = null
        items.itemListener = null
        super.onDestroyView()
    }

    /** The screen the player's actions are reported from. */
    fun getUiContext(): String = PlayerRegistry.component()?.controllersHelper()?.player?.createUiContext(SCREEN_NAME) ?: SCREEN_NAME

    // region Controls

    fun pause(view: View) {
        val player = playerViewModel.playerProvider.controller ?: return
        if (player.currentState().playbackStatus == PlaybackStatus.PLAYING) player.pause() else player.play()
    }

    fun next(view: View) {
        playerViewModel.playerProvider.controller?.next()
    }

    fun prev(view: View) {
        playerViewModel.playerProvider.controller?.previous()
    }

    /** Likes the current item, or takes the like back; the item's id is its source. */
    fun like(view: View) {
        val player = playerViewModel.playerProvider.controller ?: return
        val item = player.currentState().currentPlayableItem as? TrackItem ?: return
        PlayerRegistry.component()?.controllersHelper()?.likeClicked(Bundle().apply { putString("ACTION_EXTRA_ID", item.source) })
        view.isSelected = !view.isSelected
    }

    fun share(view: View) {
        val item = playerViewModel.playerProvider.controller?.currentState()?.currentPlayableItem ?: return
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, subtitleOf(item).let { if (it.isEmpty()) item.title else "$it - ${item.title}" })
        startActivity(Intent.createChooser(send, null))
    }

    /** Shows the system's volume panel for music. */
    fun volumeClicked(view: View) {
        val audio = view.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI)
    }

    // The player has no shuffle, repeat, menu or queue screen: their buttons stay hidden.
    fun shuffle(view: View) = unsupported("shuffle")
    fun repeat(view: View) = unsupported("repeat")
    fun menuClicked(view: View) = unsupported("menu")
    fun queueClicked(view: View) = unsupported("queue")

    private fun unsupported(what: String) {
        PlayerSdkHolder.logger?.log(Log.INFO, "PlayerSdk", "$what is not offered by this player")
    }

    // endregion

    // region Player listener

    override fun onPlayerStateChanged(playerState: IPlayerState) {
        val item = playerState.currentPlayableItem
        titleView.text = item?.title.orEmpty()
        subtitleView.text = item?.let { subtitleOf(it) }.orEmpty()
        controls.findViewById<ImageView>(R.id.zvukSdkUiPlayerControlsButtonPlay)!!.setImageResource(
            if (playerState.playbackStatus == PlaybackStatus.PLAYING) R.drawable.zvuk_player_ic_pause else R.drawable.zvuk_player_ic_play
        )
        updateProgress()
    }

    override fun onSeek(playerState: IPlayerState) = updateProgress()

    override fun onPlaybackError(playerState: IPlayerState, error: PlayerError) = onPlayerStateChanged(playerState)

    override fun onPlayerStateReset() = Unit

    override fun onCurrentOrNextOrPreviousItemChanged(previousItem: IPlayableItem?, currentItem: IPlayableItem, nextItem: IPlayableItem?) =
        bindItems(previousItem, currentItem, nextItem)

    override fun onContainerCannotBeAddedOrPlayedError(container: IContainerItem, error: ContainerError) = Unit

    // endregion

    /** Shows the position; while playing, the next update follows in a second. */
    private fun updateProgress() {
        val handler = playerViewModel.handler
        handler.removeMessages(0)
        val state = playerViewModel.playerProvider.controller?.currentState() ?: return
        playerViewModel.durationMs = state.durationInMillis
        if (!seekBar.tracking) {
            seekBar.progress = if (state.durationInMillis > 0) state.currentPositionInMillis.toFloat() / state.durationInMillis else 0f
            seekBar.invalidate()
        }
        if (state.playbackStatus == PlaybackStatus.PLAYING) {
            handler.sendEmptyMessageDelayed(0, PROGRESS_INTERVAL_MS)
        }
    }

    private fun bindItems(previousItem: IPlayableItem?, currentItem: IPlayableItem?, nextItem: IPlayableItem?) {
        listOf(items.leftFrame to previousItem, items.centerFrame to currentItem, items.rightFrame to nextItem).forEach { (frame, item) ->
            val cover = frame.getChildAt(0) as ImageView
            frame.visibility = if (item == null) View.INVISIBLE else View.VISIBLE
            (item as? TrackItem)?.let { items.bindImage(cover, it) }
        }
    }

    private fun subtitleOf(item: IPlayableItem): String = (item as? ITrackPlayableItem)?.artists?.joinToString(", ").orEmpty()

    private companion object {
        const val SCREEN_NAME = "maxi_player"
        const val COVER_CACHE_SIZE = 8
        const val PROGRESS_INTERVAL_MS = 1000L
    }
}
