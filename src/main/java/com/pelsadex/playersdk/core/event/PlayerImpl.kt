package com.pelsadex.playersdk.core.event

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import java.io.IOException
import com.pelsadex.playersdk.errors.PlaybackError
import com.pelsadex.playersdk.errors.ContainerError
import com.pelsadex.playersdk.player.PlayerListener
import com.pelsadex.playersdk.player.Player
import com.pelsadex.playersdk.player.models.IContainerItem
import com.pelsadex.playersdk.player.models.IPlayableItem
import com.pelsadex.playersdk.player.models.IPlayerState
import com.pelsadex.playersdk.player.models.PlaybackStatus
import com.pelsadex.playersdk.player.service.ZvukSDKPlayerService

/**
 * The SDK's player: plays the queue through the platform MediaPlayer and reports to the
 * listeners on the main thread.
 */
class PlayerImpl(private val context: Context) : Player {
    @JvmField
    val releaseGuard = ReleaseGuard()

    @JvmField
    val playerListeners: Lazy<LinkedHashSet<PlayerListener>> = lazy { LinkedHashSet<PlayerListener>() }

    @JvmField
    val playQueue: Lazy<PlayQueue> = lazy { PlayQueue() }

    private val mainHandler = Handler(Looper.getMainLooper())
    private var mediaPlayer: MediaPlayer? = null
    private var prepared = false
    private var playWhenReady = false
    private var status = PlaybackStatus.IDLE
    private var serviceStarted = false

    /** Outside controls (notification, media session, media buttons) reach this player through it. */
    private val registry = PlayerRegistry(PlayerComponent(context, this)).also { PlayerRegistry.install(it) }

    /** The checks and queue that the screens' actions go through, and where they are reported. */
    val core = PlayerCore(this)
    val dispatcher = ActionDispatcher()

    /** Replaces the queue by the container's items and plays the first one. */
    fun load(container: IContainerItem, items: List<IPlayableItem>) {
        if (items.isEmpty()) {
            listeners().forEach { it.onContainerCannotBeAddedOrPlayedError(container, ContainerError.EMPTY_CONTAINER) }
            return
        }
        playQueue.value.set(items)
        open(true)
    }

    /** The current state, read at the moment of the call. */
    fun currentState(): IPlayerState {
        val player = mediaPlayer?.takeIf { prepared }
        val item = playQueue.value.current
        return State(
            item,
            status,
            player?.currentPosition?.toLong() ?: 0L,
            player?.duration?.toLong() ?: ((item?.durationInSeconds ?: 0L) * 1000L).coerceAtLeast(0L),
            1.0f
        )
    }

    /** Plays (resumes) the current item. */
    fun play() {
        val player = mediaPlayer ?: return
        if (!prepared) {
            playWhenReady = true
            return
        }
        player.start()
        changeStatus(PlaybackStatus.PLAYING)
    }

    /** Pauses. */
    fun pause() {
        playWhenReady = false
        val player = mediaPlayer ?: return
        if (prepared && player.isPlaying) {
            player.pause()
        }
        if (status != PlaybackStatus.IDLE) {
            changeStatus(PlaybackStatus.PAUSED)
        }
    }

    /** Skips to the next item. */
    fun next() {
        if (playQueue.value.move(1)) {
            open(true)
        }
    }

    /** Skips to the previous item. */
    fun previous() {
        if (playQueue.value.move(-1)) {
            open(true)
        }
    }

    fun setVolume(volume: Float) {
        mediaPlayer?.setVolume(volume, volume)
    }

    /** Fast forward: 30 s on, at most to the end. */
    fun fastForward() = seekBy(FAST_FORWARD_MS)

    /** Moves the position by deltaMs within the item. */
    fun seekBy(deltaMs: Int) {
        val player = mediaPlayer?.takeIf { prepared } ?: return
        seekTo((player.currentPosition + deltaMs).toLong())
    }

    /** Moves the position to positionMs, at most to the end of the item. */
    fun seekTo(positionMs: Long) {
        val player = mediaPlayer?.takeIf { prepared } ?: return
        player.seekTo(positionMs.coerceIn(0L, player.duration.toLong()).toInt())
    }

    fun removeListener(listener: PlayerListener) {
        playerListeners.value.remove(listener)
    }

    /** Releases the platform player; the player can't be used afterwards. */
    fun release() {
        synchronized(releaseGuard.lock) {
            releaseGuard.released = true
        }
        mainHandler.removeCallbacksAndMessages(null)
        mediaPlayer?.release()
        mediaPlayer = null
        prepared = false
        status = PlaybackStatus.IDLE
        if (PlayerRegistry.current() === registry) {
            PlayerRegistry.install(null)
        }
    }

    private fun open(play: Boolean) {
        val queue = playQueue.value
        val item = queue.current as? TrackItem ?: return
        val player = mediaPlayer ?: MediaPlayer().also { created ->
            mediaPlayer = created
            created.setOnPreparedListener { onPrepared() }
            created.setOnCompletionListener { onCompleted() }
            created.setOnErrorListener { _, what, _ -> onError(what); true }
            // The new position is known once the seek completes.
            created.setOnSeekCompleteListener { currentState().let { state -> listeners().forEach { it.onSeek(state) } } }
        }
        player.reset()
        prepared = false
        playWhenReady = play
        try {
            player.setDataSource(item.source)
        } catch (e: IOException) {
            onError(MediaPlayer.MEDIA_ERROR_UNKNOWN)
            return
        }
        changeStatus(PlaybackStatus.BUFFERING)
        listeners().forEach { it.onCurrentOrNextOrPreviousItemChanged(queue.previous, item, queue.next) }
        player.prepareAsync()
        if (!serviceStarted) {
            serviceStarted = true
            ContextCompat.startForegroundService(
                context,
                Intent(context, ZvukSDKPlayerService::class.java).setAction("ACTION_SERVICE_START")
            )
        }
    }

    private fun onPrepared() {
        prepared = true
        if (playWhenReady) {
            play()
        } else {
            changeStatus(PlaybackStatus.PAUSED)
        }
    }

    private fun onCompleted() {
        if (playQueue.value.move(1)) {
            open(true)
        } else {
            changeStatus(PlaybackStatus.ENDED)
        }
    }

    private fun onError(what: Int) {
        prepared = false
        status = PlaybackStatus.IDLE
        val state = currentState()
        listeners().forEach { it.onPlaybackError(state, PlaybackError(what)) }
    }

    private fun changeStatus(newStatus: PlaybackStatus) {
        status = newStatus
        val state = currentState()
        listeners().forEach { it.onPlayerStateChanged(state) }
    }

    private fun listeners(): List<PlayerListener> = playerListeners.value.toList()

    private class State(
        override val currentPlayableItem: IPlayableItem?,
        override val playbackStatus: PlaybackStatus,
        override val currentPositionInMillis: Long,
        override val durationInMillis: Long,
        override val playbackSpeed: Float,
    ) : IPlayerState

    private companion object {
        const val FAST_FORWARD_MS = 30_000
    }
}
