package com.pelsadex.playersdk.core.event

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.view.KeyEvent
import com.pelsadex.playersdk.player.models.IPlayableItem
import com.pelsadex.playersdk.player.models.ITrackPlayableItem
import com.pelsadex.playersdk.player.models.IEpisodePlayableItem
import com.pelsadex.playersdk.player.models.PlayableItemType
import com.pelsadex.playersdk.player.models.PlaybackStatus
import com.pelsadex.playersdk.player.service.pkg.ServiceDependencies
import com.pelsadex.playersdk.player.service.pkg.ServicePlugin
import java.util.concurrent.atomic.AtomicReference

/** What the playback service and the media session reach of the SDK's current player. */

object BuildInfo {
    @JvmStatic
    val sdkInt: Int get() = Build.VERSION.SDK_INT
}

enum class ItemType(val code: Int) {
    TRACK(0), ARTIST(1), RELEASE(2), PLAYLIST(3), SYNTHESIS_PLAYLIST(4), AUDIOBOOK(5), AUDIOBOOK_CHAPTER(6),
    PODCAST(7), PODCAST_EPISODE(8), TRACK_LIST(9), HISTORY_SESSION(10), AUDIOBOOK_CHAPTER_LIST(11),
    PODCAST_EPISODE_LIST(12), ENDLESS_PLAYLIST(13), EDITORIAL_WAVE(14), STAR_ZVUK_DIGEST(15), LIFESTYLE_NEWS(16),
    HOROSCOPE(17), TEASER(18), JINGLE(19), DIGEST(20), MUBERT_CHANNEL(21), MULTITYPE_LIST(22), PERSONAL_WAVE(23),
    RADIO_BY_ARTIST(24), RADIO_BY_TRACK(25), NON_STOP_MUSIC(26), KIDS_WAVE(27), COLLECTION_WAVE(28),
    RADIO_BY_PLAYLIST(29), RADIO_STATIONS(30),
}

enum class ButtonSource {
    UNKNOWN,
    LOCKSCREEN_PLAYER_PREV_BUTTON, CC_PLAYER_PREV_BUTTON,
    LOCKSCREEN_PLAYER_NEXT_BUTTON, CC_PLAYER_NEXT_BUTTON,
    LOCKSCREEN_PLAYER_PLAY_BUTTON, CC_PLAYER_PLAY_BUTTON,
}

enum class ActionSource { USER, FULL_PLAYER }

class ActionRequest(val source: ButtonSource)
class Action(val screenName: String, val source: ActionSource)
class SkipRequest(val source: ButtonSource, val reason: Int)
class PlaybackOptions(val flags: Int)
class ErrorEvent(val code: Int, val message: String, val cause: Throwable)
class ErrorWrapper(val throwable: Throwable)
class StopReasonException(taskRemoved: Boolean) : Exception(if (taskRemoved) "task removed" else "service destroyed")

/** An item that fetches its data ahead of playback. */
interface Preloadable {
    fun preload()
}

/** The signed-in user's token as the SDK holds it. */
object AccessTokenHolder {
    @Volatile
    var token: String? = null
}

/** Controls from outside the app (notification, lock screen) act for the user only when signed in. */
fun canHandleInternally(holder: AccessTokenHolder): Boolean = holder.token != null

class ItemInfo(val id: String, val itemType: ItemType, val isLiked: Boolean, val isDisliked: Boolean)

/** The current item with what the notification shows of it. */
class PlayerItem(val playable: IPlayableItem, val itemInfo: ItemInfo) {
    val isRewindable: Boolean
        get() = playable.itemType == PlayableItemType.EPISODE || playable.itemType == PlayableItemType.CHAPTER
}

class PlayerSnapshot(val currentItem: PlayerItem?, val status: PlaybackStatus)

fun PlaybackStatus.isPlaying(): Boolean = this == PlaybackStatus.PLAYING

class NavigationSettings {
    /** The alternative skip icons are the ones of Android 13 and later. */
    fun useAltPrevIcon(tiramisuOrHigher: Boolean) = tiramisuOrHigher
    fun useAltNextIcon(tiramisuOrHigher: Boolean) = tiramisuOrHigher
}

/** The player as outside controls drive it; likes and dislikes are kept for the session. */
class PlayerControls(private val player: PlayerImpl) {
    val navigationSettings = NavigationSettings()
    internal val liked = mutableSetOf<String>()
    internal val disliked = mutableSetOf<String>()

    fun createUiContext(tag: String): String = tag

    fun currentState(): PlayerSnapshot {
        val state = player.currentState()
        val item = state.currentPlayableItem?.let { PlayerItem(it, infoOf(it)) }
        return PlayerSnapshot(item, state.playbackStatus)
    }

    fun skipPrevious(uiContext: String, request: SkipRequest, force: Boolean, silent: Boolean, options: PlaybackOptions) = player.previous()
    fun skipNext(uiContext: String, request: SkipRequest, source: ActionSource, silent: Boolean, options: PlaybackOptions) = player.next()
    fun play(uiContext: String, request: ActionRequest, options: PlaybackOptions) = player.play()
    fun pause(uiContext: String, byUser: Boolean, error: ErrorEvent?, request: ActionRequest?) = player.pause()
    fun seekBy(deltaMs: Int) = player.seekBy(deltaMs)

    private fun infoOf(item: IPlayableItem): ItemInfo {
        val id = (item as? TrackItem)?.source ?: item.title
        val type = when (item.itemType) {
            PlayableItemType.TRACK -> ItemType.TRACK
            PlayableItemType.CHAPTER -> ItemType.AUDIOBOOK_CHAPTER
            PlayableItemType.EPISODE -> ItemType.PODCAST_EPISODE
            PlayableItemType.RADIO -> ItemType.RADIO_STATIONS
        }
        return ItemInfo(id, type, id in liked, id in disliked)
    }
}

/** The controls the service's actions call. */
class ControllersHelper(val player: PlayerControls) {
    val accessTokenHolder = AccessTokenHolder

    fun rewind30sClicked() = player.seekBy(30_000)
    fun rewind15sPrevClicked() = player.seekBy(-15_000)

    fun likeClicked(extras: Bundle?) {
        val id = extras?.getString(EXTRA_ID) ?: return
        if (!player.liked.remove(id)) {
            player.liked += id
            player.disliked -= id
        }
    }

    fun thumbsDown(extras: Bundle?) {
        val id = extras?.getString(EXTRA_ID) ?: return
        if (!player.disliked.remove(id)) {
            player.disliked += id
            player.liked -= id
        }
    }

    private companion object {
        const val EXTRA_ID = "ACTION_EXTRA_ID"
    }
}

class Metadata(val title: String, val subtitle: String, val description: String)

class MetadataMapper {
    fun map(resources: Resources, item: PlayerItem, locale: String?): Metadata {
        val playable = item.playable
        val authors = when (playable) {
            is ITrackPlayableItem -> playable.artists
            is IEpisodePlayableItem -> playable.authors
            else -> emptyArray()
        }
        return Metadata(playable.title, authors.joinToString(", "), playable.title)
    }
}

/** Covers: items have none yet, so the notification shows the default artwork. */
class ArtworkProvider {
    private val default by lazy {
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(0x5C, 0x2D, 0x91)) }
    }

    fun artworkFor(item: PlayerItem): Bitmap? = null
    fun defaultArtwork(): Bitmap = default
}

/** Media-session commands; none beyond the transport controls are known yet. */
class SessionCallbacks {
    fun onCommand(command: String, extras: Bundle?) {
        PlayerSdkHolder.logger?.log(android.util.Log.INFO, "PlayerSdk", "unknown session command $command")
    }
}

class TokenFactory(private val context: Context) {
    internal var session: MediaSessionCompat? = null

    fun createToken(controllers: ControllersHelper, onCommand: (String, Bundle?) -> Unit): MediaSessionCompat.Token {
        val created = MediaSessionCompat(context, "ZvukSDKPlayer")
        created.setCallback(object : MediaSessionCompat.Callback() {
            override fun onPlay() = controllers.player.play("MediaSession", ActionRequest(ButtonSource.UNKNOWN), PlaybackOptions(0))
            override fun onPause() = controllers.player.pause("MediaSession", true, null, null)
            override fun onSkipToNext() = controllers.player.skipNext("MediaSession", SkipRequest(ButtonSource.UNKNOWN, 9), ActionSource.USER, false, PlaybackOptions(0))
            override fun onSkipToPrevious() = controllers.player.skipPrevious("MediaSession", SkipRequest(ButtonSource.UNKNOWN, 8), false, false, PlaybackOptions(0))
            override fun onCommand(command: String, extras: Bundle?, cb: android.os.ResultReceiver?) = onCommand(command, extras)
        })
        created.isActive = true
        session = created
        return created.sessionToken
    }
}

class MediaSessionHelper(val context: Context, val player: PlayerControls, val controllersHelper: ControllersHelper) {
    var isReleased = false
    var sessionToken: MediaSessionCompat.Token? = null
    val tokenFactory = TokenFactory(context)
    val sessionCallbacks = SessionCallbacks()
    val metadataMapper = MetadataMapper()
    val artworkProvider = ArtworkProvider()

    fun release() {
        isReleased = true
        tokenFactory.session?.release()
        sessionToken = null
    }
}

class PlayerComponent(context: Context, val player: PlayerImpl) {
    private val controllers = ControllersHelper(PlayerControls(player))
    val mediaSessionHelper = MediaSessionHelper(context, controllers.player, controllers)

    fun controllersHelper(): ControllersHelper = controllers
}

class NotificationData(
    val id: String,
    val type: Int,
    val likeVisible: Boolean,
    val likeOn: Boolean,
    val thumbsDownVisible: Boolean,
    val thumbsDownOn: Boolean,
    val title: String,
    val subtitle: String,
    val ongoing: Boolean,
    val rewindMode: Boolean,
    val altPrev: Boolean,
    val altNext: Boolean,
    val description: String,
    val bitmap: Bitmap?,
)

/** The service plugins of the current player; the playback service registers itself here. */
class PlayerRegistry(private val component: PlayerComponent) {
    private val plugins = mutableSetOf<ServicePlugin>()

    fun register(plugin: ServicePlugin): Boolean {
        synchronized(plugin.lock) {
            plugin.dependencies = ServiceDependencies(component, PlayerSdkHolder.logger ?: Logger(LoggerConfig(2)))
        }
        return plugins.add(plugin)
    }

    fun unregister(plugin: ServicePlugin) {
        plugins.remove(plugin)
    }

    /** The player is gone: every registered service stops. */
    internal fun close() {
        component.mediaSessionHelper.release()
        plugins.toList().forEach { it.sessionCallback() }
        plugins.clear()
    }

    companion object {
        @Volatile
        private var current: PlayerRegistry? = null

        @JvmStatic
        fun current(): PlayerRegistry? = current

        internal fun install(registry: PlayerRegistry?) {
            current?.takeIf { it !== registry }?.close()
            current = registry
        }

        internal fun component(): PlayerComponent? = current?.component
    }
}

class ActionSettings {
    val state = AtomicReference<PlaybackStatus>(PlaybackStatus.IDLE)
}

/** Turns outside input (media buttons) into player actions. */
class ActionFactory private constructor() {
    val settings = ActionSettings()

    companion object {
        private val instance = ActionFactory()

        @JvmStatic
        fun instance(): ActionFactory = instance

        /** A user action on a screen, as it is reported with its outcome. */
        @JvmStatic
        fun createAction(screenName: String, source: ActionSource): Action = Action(screenName, source)

        /** Likes exist for music and spoken items that the user's collection can hold. */
        @JvmStatic
        fun isLikeAvailable(itemType: ItemType, item: PlayerItem, context: Any?): Boolean = when (itemType) {
            ItemType.TRACK, ItemType.RELEASE, ItemType.PLAYLIST, ItemType.AUDIOBOOK_CHAPTER, ItemType.PODCAST_EPISODE -> true
            else -> false
        }

        @JvmStatic
        fun logError(tag: String, error: ErrorWrapper) {
            PlayerSdkHolder.logger?.log(android.util.Log.ERROR, tag, error.throwable.toString())
        }

        /** A media-button press (key down) goes to the current player; other keys are ignored. */
        @JvmStatic
        fun handle(intent: Intent) {
            @Suppress("DEPRECATION")
            val event = intent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT) ?: return
            if (event.action != KeyEvent.ACTION_DOWN) {
                return
            }
            val player = PlayerRegistry.component()?.controllersHelper()?.player ?: return
            val ui = player.createUiContext("MediaButtonReceiver")
            when (event.keyCode) {
                KeyEvent.KEYCODE_MEDIA_PLAY -> player.play(ui, ActionRequest(ButtonSource.UNKNOWN), PlaybackOptions(0))
                KeyEvent.KEYCODE_MEDIA_PAUSE -> player.pause(ui, true, null, ActionRequest(ButtonSource.UNKNOWN))
                KeyEvent.KEYCODE_HEADSETHOOK, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE ->
                    if (player.currentState().status.isPlaying()) {
                        player.pause(ui, true, null, ActionRequest(ButtonSource.UNKNOWN))
                    } else {
                        player.play(ui, ActionRequest(ButtonSource.UNKNOWN), PlaybackOptions(0))
                    }
                KeyEvent.KEYCODE_MEDIA_NEXT -> player.skipNext(ui, SkipRequest(ButtonSource.UNKNOWN, 9), ActionSource.USER, false, PlaybackOptions(0))
                KeyEvent.KEYCODE_MEDIA_PREVIOUS -> player.skipPrevious(ui, SkipRequest(ButtonSource.UNKNOWN, 8), false, false, PlaybackOptions(0))
            }
        }
    }
}
