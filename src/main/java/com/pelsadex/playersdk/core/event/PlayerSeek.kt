package com.pelsadex.playersdk.core.event

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.pelsadex.playersdk.player.models.IPlayableItem
import com.pelsadex.playersdk.player.models.PlaybackStatus
import java.util.concurrent.Executor
import kotlin.math.roundToLong

/** Why a seek was refused. */
enum class SeekResult {
    PLAYER_RELEASED,
    USER_UNREGISTERED,
    NO_ITEM_TO_PLAY,
    UNSUPPORTED_ACTION,
    INCORRECT_PARAMETER,
    BUFFERING_STATE,
    SKIP_LIMIT_RESTRICTION,
}

/** The item at a queue position with the playback state the player was in. */
class QueueState(val item: IPlayableItem?, val playbackState: PlaybackState)

/** The queue as the player's last refreshed state shows it. */
class StateStore(private val player: PlayerImpl) {
    internal var status = PlaybackStatus.IDLE

    val currentIndex: Int get() = player.playQueue.value.index

    fun stateAt(index: Int): QueueState = QueueState(player.playQueue.value.items.getOrNull(index), playbackStateOf(status))

    private fun playbackStateOf(status: PlaybackStatus): PlaybackState = when (status) {
        PlaybackStatus.PLAYING -> PlaybackState.PLAYING
        PlaybackStatus.PAUSED -> PlaybackState.PAUSED
        PlaybackStatus.BUFFERING -> PlaybackState.BUFFERING
        else -> PlaybackState.IDLE
    }
}

/** The signed-in user of the SDK. */
object UserSession {
    fun isRegistered(): Boolean = AccessTokenHolder.token != null
}

/**
 * What a player action checks under the player's lock before it is queued: released flag, user,
 * current item and state. Actions run on the main thread, in order.
 */
class PlayerCore internal constructor(private val player: PlayerImpl) {
    val lock: Any get() = player.releaseGuard.lock
    val released: Boolean get() = player.releaseGuard.released

    /** Set when the queue has played to its end; any seek clears it. */
    var completed = false

    /** Seeking is for signed-in users. */
    val requiresRegistration = true
    val userSession = UserSession
    val stateStore = StateStore(player)

    private val mainHandler = Handler(Looper.getMainLooper())
    val executor = Executor { mainHandler.post(it) }

    /** Takes the player's current status into the state store. */
    fun refreshState() {
        val status = player.currentState().playbackStatus
        stateStore.status = status
        completed = completed || status == PlaybackStatus.ENDED
    }

    /** The SDK knows no plan with a skip limit: seeks are never limited. */
    fun isSkipLimitReached(item: IPlayableItem): Boolean = false

    internal fun seekTo(progress: Float) {
        val state = player.currentState()
        player.seekTo((progress * state.durationInMillis).roundToLong())
    }
}

/** The outcome of a queued seek: null when it was done. */
class SeekCallback(private val requestCode: Int) {
    var result: SeekResult? = null
        private set

    fun onResult(result: SeekResult?) {
        this.result = result
        if (result != null) {
            PlayerSdkHolder.logger?.log(Log.WARN, "PlayerSdk", "seek $requestCode refused: $result")
        }
    }
}

/** Seeks the current item to progress (0..1) unless the queue moved on since the seek was asked. */
class SeekTask(
    private val core: PlayerCore,
    private val uiContext: String,
    private val progress: Float,
    private val state: QueueState,
    private val callback: SeekCallback,
) : Runnable {
    override fun run() {
        val result = synchronized(core.lock) {
            when {
                core.released -> SeekResult.PLAYER_RELEASED
                core.requiresRegistration && !core.userSession.isRegistered() -> SeekResult.USER_UNREGISTERED
                core.stateStore.stateAt(core.stateStore.currentIndex).item !== state.item -> SeekResult.NO_ITEM_TO_PLAY
                else -> null
            }
        }
        if (result == null) {
            core.completed = false
            core.seekTo(progress)
        }
        callback.onResult(result)
    }
}

/** Reports user actions on the player with their outcome. */
class ActionDispatcher {
    fun reportAction(uiContext: String, request: ActionRequest?, action: Action, error: SeekResult?, extra: Any?) {
        PlayerSdkHolder.logger?.log(
            Log.INFO,
            "PlayerSdk",
            "action ${action.source} on ${action.screenName} ($uiContext): ${error ?: "done"}"
        )
    }
}
