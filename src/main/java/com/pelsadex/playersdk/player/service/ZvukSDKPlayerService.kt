/*
 * Runs the player's foreground media service. On creation it attaches a ServicePlugin to the
 * current PlayerRegistry, obtains a media session token and shows a MediaStyle notification whose
 * buttons send intents back to this same service. onStartCommand maps each intent action to a call
 * on the player component's controllers helper: skip, play, pause, rewind, like or thumbs down.
 * When a setup step fails, a short-lived placeholder notification is posted and the service stops
 * itself. The initialized flag records that setup reached the registered plugin and its
 * dependencies, and releaseSession runs at most once to pause the player, unregister the plugin
 * and drop the cached notification objects.
 */
package com.pelsadex.playersdk.player.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat
import androidx.media.app.NotificationCompat.MediaStyle

import com.pelsadex.playersdk.R
import com.pelsadex.playersdk.core.event.ActionFactory
import com.pelsadex.playersdk.core.event.ActionRequest
import com.pelsadex.playersdk.core.event.ActionSource
import com.pelsadex.playersdk.core.event.BuildInfo
import com.pelsadex.playersdk.core.event.ButtonSource
import com.pelsadex.playersdk.core.event.ErrorEvent
import com.pelsadex.playersdk.core.event.ErrorWrapper
import com.pelsadex.playersdk.core.event.IllegalThreadException
import com.pelsadex.playersdk.core.event.ItemType
import com.pelsadex.playersdk.core.event.Logger
import com.pelsadex.playersdk.core.event.MediaSessionHelper
import com.pelsadex.playersdk.core.event.NotificationData
import com.pelsadex.playersdk.core.event.PlaybackOptions
import com.pelsadex.playersdk.core.event.PlayerComponent
import com.pelsadex.playersdk.core.event.PlayerRegistry
import com.pelsadex.playersdk.core.event.Preloadable
import com.pelsadex.playersdk.core.event.SkipRequest
import com.pelsadex.playersdk.core.event.StopReasonException
import com.pelsadex.playersdk.core.event.canHandleInternally
import com.pelsadex.playersdk.core.event.isPlaying
import com.pelsadex.playersdk.player.service.pkg.ServiceBridge
import com.pelsadex.playersdk.player.service.pkg.ServiceDependencies
import com.pelsadex.playersdk.player.service.pkg.ServiceError
import com.pelsadex.playersdk.player.service.pkg.ServicePlugin

/**
 * State lives in plain unsynchronized fields. Service callbacks and the mainHandler runnables all
 * run on the main looper, and onCreate checks the looper before using the media session helper.
 */
class ZvukSDKPlayerService : Service() {
    /**
     * Lazy without locking is enough because main-thread callbacks touch it first. It queues the
     * delayed stopForeground and the placeholder cancel, and releaseSession clears both.
     */
    private val mainHandler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

    /**
     * Passed to ServicePlugin as its session callback. Whenever the plugin invokes it the service
     * stops, which leads to onDestroy and releaseSession.
     */
    private val sessionCallback: () -> Unit = {
        stopSelf()
    }

    /**
     * Set first in onCreate, before any early return, so releaseSession can always cancel the
     * notification through it.
     */
    private lateinit var notificationManager: NotificationManagerCompat
    /**
     * Assigned, together with serviceDependencies, only after the registry accepted the plugin and
     * the plugin exposed dependencies. Both are read only behind the initialized flag.
     */
    private lateinit var servicePlugin: ServicePlugin
    private lateinit var serviceDependencies: ServiceDependencies

    /**
     * No binding: clients and notification buttons reach the service only through start intents.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Setup runs in a fixed order: channel and icon, registry and plugin, main-thread check and
     * session token, cached actions and styles, then the first notification and startForeground.
     * Each failure before the styles exist falls back to startPlaceholderForeground plus stopSelf,
     * so a notification is still posted under NOTIFICATION_ID before the service goes away.
     */
    override fun onCreate() {
        notificationManager = NotificationManagerCompat.from(this)
        // Low-importance channel. Creating a channel that already exists does not duplicate it, so
        // this runs on every onCreate.
        notificationManager.createNotificationChannel(
            NotificationChannel(
                CHANNEL_ID,
                getString(R.string.zvuk_player_notification_channel),
                NotificationManager.IMPORTANCE_LOW
            )
        )

        // Apps may override the small icon through the manifest meta-data key RESOURCES_ICON.
        // Missing meta-data, an empty bundle, a missing key or any exception all give
        // DEFAULT_ICON.
        notificationIcon = try {
            with(applicationContext) {
                packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            }
                .metaData
                ?.takeUnless { it.isEmpty }
                ?.getInt(RESOURCES_ICON, DEFAULT_ICON)
                ?: DEFAULT_ICON
        } catch (ignored: Throwable) {
            DEFAULT_ICON
        }

        // Without an active registry there is no player to control. initialized stays false, so
        // later intents are ignored and releaseSession skips the player.
        val playerRegistry = PlayerRegistry.current()
        if (playerRegistry == null) {
            // по каким либо причинам нет активного плеера в SDK, показываем плейсхолдер и останавливаем
            startPlaceholderForeground()
            stopSelf()
            return
        }

        // Stored in a field before registration; buildNotification adds like and thumbs-down
        // buttons only while it is non-null.
        val bridge = ServiceBridge(this)
        serviceBridge = bridge

        val plugin = ServicePlugin(
            bridge,
            sessionCallback
        )

        // If register returns false, the plugin was refused. If it returns true, dependencies must
        // still be present; they are read under plugin.lock, and when they are missing the plugin
        // is unregistered again before stopping.
        if (playerRegistry.register(plugin)) {
            val dependencies = synchronized(plugin.lock) {
                plugin.dependencies
            }
            if (dependencies == null) {
                // показываем плейсхолдер и останавливаем
                playerRegistry.unregister(plugin)
                startPlaceholderForeground()
                stopSelf()
                return
            }
            servicePlugin = plugin
            serviceDependencies = dependencies
        } else {
            // показываем плейсхолдер и останавливаем
            startPlaceholderForeground()
            stopSelf()
            return
        }

        // From here on servicePlugin and serviceDependencies are set. onStartCommand and
        // releaseSession check this flag before reading them, so the plugin gets unregistered even
        // if a later step in onCreate fails.
        initialized = true

        val mediaSessionHelper = (serviceDependencies.playerComponent as PlayerComponent).mediaSessionHelper
        // Token lookup, creation and caching below must happen on the main looper; any other
        // thread gets IllegalThreadException.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw IllegalThreadException("must be the main thread")
        }
        // токен создаётся один раз и кешируется в helper, пока он не освобождён
        val mediaSessionToken = if (mediaSessionHelper.isReleased) {
            null
        } else {
            mediaSessionHelper.sessionToken
                ?: mediaSessionHelper.tokenFactory
                    .createToken(
                        mediaSessionHelper.controllersHelper,
                        mediaSessionHelper.sessionCallbacks::onCommand
                    )
                    .also { mediaSessionHelper.sessionToken = it }
        }
        if (mediaSessionToken == null) {
            // показываем плейсхолдер и останавливаем
            startPlaceholderForeground()
            stopSelf()
            return
        }

        // Used as the notification's delete intent: dismissing the notification sends
        // ACTION_DESTROY, and onStartCommand then stops the service.
        destroyIntent =
            PendingIntent.getService(
                this, 0,
                createActionIntent(this, ACTION_DESTROY),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        // Prev and its alt icon share one intent, so both buttons send ACTION_MOVE_TO_PREV. The
        // icon is chosen per notification in buildNotification; next works the same way.
        val skipPrevIntent = createActionIntent(this, ACTION_MOVE_TO_PREV)
        skipPrevAction = createAction(
            icon = R.drawable.zvuk_player_ic_prev,
            titleRes = R.string.zvuk_player_action_prev,
            intent = skipPrevIntent
        )
        skipPrevAltAction = createAction(
            icon = R.drawable.zvuk_player_ic_prev_alt,
            titleRes = R.string.zvuk_player_action_prev,
            intent = skipPrevIntent
        )
        rewindPrev15sAction = createAction(
            icon = R.drawable.zvuk_player_ic_rewind_prev_15s,
            titleRes = R.string.zvuk_player_action_rewind_prev_15s,
            intent = createActionIntent(this, ACTION_REWIND_PREV_15S)
        )
        pauseAction = createAction(
            icon = R.drawable.zvuk_player_ic_pause,
            titleRes = R.string.zvuk_player_action_pause,
            intent = createActionIntent(this, ACTION_PAUSE)
        )
        playAction = createAction(
            icon = R.drawable.zvuk_player_ic_play,
            titleRes = R.string.zvuk_player_action_play,
            intent = createActionIntent(this, ACTION_PLAY)
        )
        val skipNextIntent = createActionIntent(this, ACTION_MOVE_TO_NEXT)
        skipNextAction = createAction(
            icon = R.drawable.zvuk_player_ic_next,
            titleRes = R.string.zvuk_player_action_next,
            intent = skipNextIntent
        )
        skipNextAltAction = createAction(
            icon = R.drawable.zvuk_player_ic_next_alt,
            titleRes = R.string.zvuk_player_action_next,
            intent = skipNextIntent
        )
        rewindNext30sAction = createAction(
            icon = R.drawable.zvuk_player_ic_rewind_next_30s,
            titleRes = R.string.zvuk_player_action_rewind_next_30s,
            intent = createActionIntent(this, ACTION_REWIND_NEXT_30S)
        )

        // Compact indices 0, 1 and 2 rely on buildNotification always adding the three transport
        // buttons first, for example prev, pause, next while a non-rewindable item plays.
        mediaStyle = MediaStyle()
            .setMediaSession(mediaSessionToken)
            // первые три кнопки показываются в компактном виде
            .setShowActionsInCompactView(0, 1, 2)
        // Used only for the empty-title notification, which has no actions, so it declares no
        // compact view.
        fallbackMediaStyle = MediaStyle().setMediaSession(mediaSessionToken)

        // Clears any notification still shown under the shared id before the new one is posted.
        notificationManager.cancel(NOTIFICATION_ID)

        // Null when the player has no current item or reading it failed. A generic titled
        // notification with the fallback style is then shown instead of item details.
        val notificationData = loadNotificationData(
            mediaSessionHelper = (serviceDependencies.playerComponent as PlayerComponent)
                .mediaSessionHelper,
        )
        val sourceNotification = if (notificationData == null) {
            NotificationCompat.Builder(this, CHANNEL_ID)
                .apply {
                    setSmallIcon(notificationIcon)
                    setContentTitle(
                        getString(R.string.zvuk_player_notification_empty_title)
                    )
                    setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    setCategory(NotificationCompat.CATEGORY_TRANSPORT)
                    setShowWhen(false)
                    setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
                    setOngoing(true)
                    setStyle(fallbackMediaStyle)
                }
                .build()
        } else {
            buildNotification(notificationData)
        }

        // On Q and newer the media-playback foreground type is declared explicitly; older versions
        // use the plain overload.
        runCatching {
            if (BuildInfo.sdkInt >= Build.VERSION_CODES.Q) {
                ServiceCompat.startForeground(this, NOTIFICATION_ID, sourceNotification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
            } else {
                startForeground(NOTIFICATION_ID, sourceNotification)
            }

            // When nothing is playing, foreground status is dropped after 3000 ms, and
            // stopForeground(false) leaves the notification visible. A playing item keeps the
            // service in the foreground.
            if (notificationData == null ||
                notificationData.ongoing.not()) {
                mainHandler.postDelayed(
                    {
                        stopForeground(false)
                    },
                    3000
                )
            }
        }
            .onFailure { throwable ->
                (serviceDependencies.logger as Logger).report(
                    ServiceError(
                        "startForegroundOnCreateSuccess failed",
                        throwable
                    )
                )
                // startForeground failed, so the service stops. The logger is reachable here
                // because setup got past initialization.
                stopSelf()
            }
    }


    /**
     * Normal teardown. releaseSession returns early if onTaskRemoved already ran it.
     */
    override fun onDestroy() {
        releaseSession(taskRemoved = false)
    }

    /**
     * Returns START_NOT_STICKY on every normal path, so the system does not recreate the service
     * with a null intent after killing it. An unrecognized action throws IllegalArgumentException
     * out of this method.
     */
    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        intent?.toUri(0)

        // Intents that reach a service whose setup failed are dropped, because the lateinit
        // dependencies were never set.
        if (initialized.not()) {
            return START_NOT_STICKY
        }

        val intentAction = intent?.action
        // A null intent or a missing or blank action is reported with no error object and
        // otherwise ignored.
        if (intentAction.isNullOrBlank()) {
            (serviceDependencies.logger as Logger).report(null)
            // не рестартуем сервис
            return START_NOT_STICKY
        }
        when (intentAction) {
            // ACTION_SERVICE_START and ACTION_EMPTY are accepted and do nothing beyond what
            // onCreate already did.
            ACTION_SERVICE_START -> Unit
            ACTION_DESTROY -> {
                stopSelf()
            }

            ACTION_EMPTY -> Unit
            // The button source depends on canHandleInternally(accessTokenHolder): true reports
            // the lockscreen button, false the CC button. Next and play choose their source the
            // same way.
            ACTION_MOVE_TO_PREV -> {
                with((serviceDependencies.playerComponent as PlayerComponent).controllersHelper()) {
                    player.skipPrevious(
                        player.createUiContext(PLAYER_CONTEXT_TAG),
                        SkipRequest(
                            if (canHandleInternally(accessTokenHolder)) {
                                ButtonSource.LOCKSCREEN_PLAYER_PREV_BUTTON
                            } else {
                                ButtonSource.CC_PLAYER_PREV_BUTTON
                            },
                            8
                        ),
                        false,
                        false,
                        PlaybackOptions(0)
                    )
                }
            }

            ACTION_MOVE_TO_NEXT -> {
                with((serviceDependencies.playerComponent as PlayerComponent).controllersHelper()) {
                    player.skipNext(
                        player.createUiContext(PLAYER_CONTEXT_TAG),
                        SkipRequest(
                            if (canHandleInternally(accessTokenHolder)) {
                                ButtonSource.LOCKSCREEN_PLAYER_NEXT_BUTTON
                            } else {
                                ButtonSource.CC_PLAYER_NEXT_BUTTON
                            },
                            9
                        ),
                        ActionSource.USER,
                        false,
                        PlaybackOptions(0)
                    )
                }
            }

            ACTION_PLAY -> {
                with((serviceDependencies.playerComponent as PlayerComponent).controllersHelper()) {
                    player.play(
                        player.createUiContext(PLAYER_CONTEXT_TAG),
                        ActionRequest(
                            if (canHandleInternally(accessTokenHolder)) {
                                ButtonSource.LOCKSCREEN_PLAYER_PLAY_BUTTON
                            } else {
                                ButtonSource.CC_PLAYER_PLAY_BUTTON
                            }
                        ),
                        PlaybackOptions(0)
                    )
                }
            }

            // Unlike play, pause always reports ButtonSource.UNKNOWN and passes a null error
            // event; releaseSession uses the same pause call with an error event instead.
            ACTION_PAUSE -> {
                with((serviceDependencies.playerComponent as PlayerComponent).controllersHelper()) {
                    val uiContext = player.createUiContext(PLAYER_CONTEXT_TAG)
                    val request = ActionRequest(ButtonSource.UNKNOWN)
                    SystemClock.elapsedRealtime()
                    ActionFactory.instance().settings.state.get()
                    player.pause(uiContext, true, null, request)
                }
            }

            // Sent only by the rewind buttons, which buildNotification shows for rewindable items
            // instead of prev and next.
            ACTION_REWIND_NEXT_30S -> {
                with((serviceDependencies.playerComponent as PlayerComponent).controllersHelper()) {
                    rewind30sClicked()
                }
            }

            ACTION_REWIND_PREV_15S -> {
                with((serviceDependencies.playerComponent as PlayerComponent).controllersHelper()) {
                    rewind15sPrevClicked()
                }
            }

            // The extras carry ACTION_EXTRA_ID and ACTION_EXTRA_TYPE, put on the intent in
            // buildNotification. The handler receives the raw bundle, which may be null.
            ACTION_LIKE -> {
                with((serviceDependencies.playerComponent as PlayerComponent).controllersHelper()) {
                    likeClicked(intent?.extras)
                }
            }

            ACTION_PLAYER_THUMBS_DOWN -> {
                with((serviceDependencies.playerComponent as PlayerComponent).controllersHelper()) {
                    thumbsDown(intent?.extras)
                }
            }

            else -> throw IllegalArgumentException("unsupported action: $intentAction")
        }

        return START_NOT_STICKY
    }

    /**
     * Stops with the task unless the app sets the meta-data FLAGS_STOP_WITH_TASK to false. Absent
     * meta-data, an empty bundle, a missing key or an exception all count as stopping; for
     * example, getOrNull returning null still passes the != false check.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        rootIntent?.toUri(0)

        if (runCatching {
                with(applicationContext) {
                    packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                }
                    .metaData
                    ?.takeUnless { it.isEmpty }
                    ?.getBoolean(FLAGS_STOP_WITH_TASK, true)
                    ?: true
            }
                .getOrNull() != false) {
            // Released here with taskRemoved = true, so the pause carries that reason. The
            // onDestroy that follows stopSelf then finds released already set.
            releaseSession(taskRemoved = true)
            stopSelf()
        }
    }

    /**
     * Posts a minimal foreground notification for onCreate's failure paths. Errors go to
     * ActionFactory.logError because serviceDependencies and its logger are not assigned on those
     * paths.
     */
    private fun startPlaceholderForeground() {
        // показываем пустое уведомление и убираем его через STOP_FOREGROUND_DELAY
        val sourceNotification = NotificationCompat.Builder(this, CHANNEL_ID)
            .apply {
                setSmallIcon(notificationIcon)
                setContentTitle(
                    getString(R.string.zvuk_player_notification_empty_title)
                )
                setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                setCategory(NotificationCompat.CATEGORY_TRANSPORT)
                setShowWhen(false)
                setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
                setOngoing(true)
            }
            .build()
        runCatching {
            if (BuildInfo.sdkInt >= Build.VERSION_CODES.Q) {
                ServiceCompat.startForeground(this, NOTIFICATION_ID, sourceNotification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
            } else {
                startForeground(NOTIFICATION_ID, sourceNotification)
            }

            // If onDestroy runs first, releaseSession removes this callback but cancels the same
            // notification id itself.
            mainHandler.postDelayed(
                object : Runnable {
                    override fun run() {
                        runCatching {
                            notificationManager.cancel(NOTIFICATION_ID)
                        }
                    }
                },
                STOP_FOREGROUND_DELAY
            )
        }
            .onFailure { throwable ->
                ActionFactory.logError(
                    PLAYER_CONTEXT_TAG, ErrorWrapper(throwable)
                )
            }
    }

    /**
     * Snapshots the player's current item into NotificationData for buildNotification. Because
     * runCatching is inline, the return null inside it leaves the whole function, so a missing
     * current item yields null without logging. Any thrown exception is logged through
     * ActionFactory and also yields null.
     */
    private fun loadNotificationData(mediaSessionHelper: MediaSessionHelper): NotificationData? {
        return runCatching {
            val player = mediaSessionHelper.player
            val playbackState = player.currentState()
            val item = playbackState.currentItem ?: return null
            val metadata = mediaSessionHelper.metadataMapper.map(
                mediaSessionHelper.context.resources,
                item,
                null
            )
            val itemInfo = item.itemInfo
            val itemType = itemInfo.itemType as ItemType
            // Like visibility is decided by ActionFactory for this item type and item; like state
            // comes from itemInfo.isLiked.
            val likeVisible = ActionFactory.isLikeAvailable(itemType, item, null)
            // Preloadable items get preload() called as a side effect of building notification
            // data.
            if (item is Preloadable) {
                item.preload()
            }
            val likeOn = itemInfo.isLiked
            // дизлайк доступен только для треков и артистов
            val thumbsDownVisible = when (itemInfo.itemType as ItemType) {
                ItemType.TRACK,
                ItemType.ARTIST -> true

                ItemType.RELEASE,
                ItemType.PLAYLIST,
                ItemType.SYNTHESIS_PLAYLIST,
                ItemType.AUDIOBOOK,
                ItemType.AUDIOBOOK_CHAPTER,
                ItemType.PODCAST,
                ItemType.PODCAST_EPISODE,
                ItemType.TRACK_LIST,
                ItemType.HISTORY_SESSION,
                ItemType.AUDIOBOOK_CHAPTER_LIST,
                ItemType.PODCAST_EPISODE_LIST,
                ItemType.ENDLESS_PLAYLIST,
                ItemType.EDITORIAL_WAVE,
                ItemType.STAR_ZVUK_DIGEST,
                ItemType.LIFESTYLE_NEWS,
                ItemType.HOROSCOPE,
                ItemType.TEASER,
                ItemType.JINGLE,
                ItemType.DIGEST,
                ItemType.MUBERT_CHANNEL,
                ItemType.MULTITYPE_LIST,
                ItemType.PERSONAL_WAVE,
                ItemType.RADIO_BY_ARTIST,
                ItemType.RADIO_BY_TRACK,
                ItemType.NON_STOP_MUSIC,
                ItemType.KIDS_WAVE,
                ItemType.COLLECTION_WAVE,
                ItemType.RADIO_BY_PLAYLIST,
                ItemType.RADIO_STATIONS -> false
            }
            val thumbsDownOn = itemInfo.isDisliked
            val id = itemInfo.id
            val type = itemType.code
            val title = metadata.title
            val subtitle = metadata.subtitle
            // Playing status decides the ongoing flag and the play-versus-pause button. In
            // onCreate it also decides whether foreground status is dropped later.
            val ongoing = playbackState.status.isPlaying()
            val rewindMode = item.isRewindable
            val tiramisuOrHigher = BuildInfo.sdkInt >= Build.VERSION_CODES.TIRAMISU
            // The player's navigation settings choose the alt prev and next icons, given whether
            // the device runs Android 13 or newer.
            val altPrev = player.navigationSettings.useAltPrevIcon(tiramisuOrHigher)
            val altNext = player.navigationSettings.useAltNextIcon(tiramisuOrHigher)
            val description = metadata.description
            // Artwork may be null; buildNotification then falls back to default artwork on
            // versions below S.
            val bitmap = mediaSessionHelper.artworkProvider.artworkFor(item)
            NotificationData(
                id,
                type,
                likeVisible,
                likeOn,
                thumbsDownVisible,
                thumbsDownOn,
                title,
                subtitle,
                ongoing,
                rewindMode,
                altPrev,
                altNext,
                description,
                bitmap
            )
        }
            .onFailure { throwable ->
                ActionFactory.logError(
                    "SDKExternalControllersHelper", ErrorWrapper(throwable)
                )
            }
            .getOrNull()
    }

    /**
     * Builds the full media notification from one NotificationData using the actions cached in
     * onCreate. It must run after those fields are set and before releaseSession clears them, or
     * addAction receives null.
     */
    private fun buildNotification(
        data: NotificationData
    ): Notification {
        val sourceNotification = NotificationCompat.Builder(this, CHANNEL_ID)
            .apply {
                setSmallIcon(notificationIcon)
                setContentTitle(data.title)
                setContentText(data.subtitle)
                setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                setCategory(NotificationCompat.CATEGORY_TRANSPORT)
                setShowWhen(false)
                // Dismissal fires destroyIntent and stops the service. The notification is marked
                // ongoing only while playing, via data.ongoing below.
                setDeleteIntent(destroyIntent)
                setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
            }
            .apply {
                setOngoing(data.ongoing)

                // Below Android 12 (S), the large icon is the item artwork or, failing that, the
                // default artwork. From S on, no large icon is set.
                if (BuildInfo.sdkInt < Build.VERSION_CODES.S) {
                    setLargeIcon(
                        data.bitmap
                            ?: serviceDependencies.playerComponent
                                .let { it as PlayerComponent }
                                .let { component -> component.mediaSessionHelper }
                                .let { mediaSessionHelper ->
                                    mediaSessionHelper.artworkProvider.defaultArtwork()
                                }
                    )
                }

                // The three transport buttons always come first, matching compact indices 0 to 2.
                // Rewindable items get rewind 15 s, play/pause and rewind 30 s; other items get
                // prev, play/pause and next, each in its plain or alt icon.
                if (data.rewindMode) {
                    addAction(rewindPrev15sAction)
                    addAction(if (data.ongoing) pauseAction else playAction)
                    addAction(rewindNext30sAction)
                } else {
                    addAction(if (data.altPrev) skipPrevAltAction else skipPrevAction)
                    addAction(if (data.ongoing) pauseAction else playAction)
                    addAction(if (data.altNext) skipNextAltAction else skipNextAction)
                }

                // Extra buttons follow the transport buttons, thumbs-down before like, each only
                // when visible and when the bridge exists. For example, a playing liked TRACK that
                // is not disliked, with like available, gets prev, pause, next, thumbs-down off,
                // like on.
                val serviceBridge = serviceBridge
                if ((data.thumbsDownVisible) &&
                    (serviceBridge != null)) {
                    val thumbsDownIconRes = if (data.thumbsDownOn) {
                        R.drawable.zvuk_player_ic_thumbs_down_on
                    } else {
                        R.drawable.zvuk_player_ic_thumbs_down_off
                    }
                    addAction(
                        createAction(
                            icon = thumbsDownIconRes,
                            titleRes = R.string.zvuk_player_action_thumbs_down,
                            intent =
                                createActionIntent(this@ZvukSDKPlayerService, ACTION_PLAYER_THUMBS_DOWN).apply {
                                    // The id and type travel as extras so onStartCommand can pass
                                    // them to thumbsDown for this item; the like intent below does
                                    // the same.
                                    putExtra(ACTION_EXTRA_ID, data.id)
                                    putExtra(ACTION_EXTRA_TYPE, data.type)
                                }
                        )
                    )
                }

                if ((data.likeVisible) &&
                    (serviceBridge != null)) {
                    val likeIconRes = if (data.likeOn) {
                        R.drawable.zvuk_player_ic_like_on
                    } else {
                        R.drawable.zvuk_player_ic_like_off
                    }
                    addAction(
                        createAction(
                            icon = likeIconRes,
                            titleRes = R.string.zvuk_player_action_like,
                            intent =
                                createActionIntent(this@ZvukSDKPlayerService, ACTION_LIKE).apply {
                                    putExtra(ACTION_EXTRA_ID, data.id)
                                    putExtra(ACTION_EXTRA_TYPE, data.type)
                                }
                        )
                    )
                }

                setStyle(mediaStyle)
            }
            .build()
        return sourceNotification
    }

    /**
     * Every action uses request code 0. PendingIntents are matched on action and component, not
     * extras, so each action string gets its own PendingIntent. FLAG_UPDATE_CURRENT rewrites the
     * extras of an existing one, such as the like button's id and type, with the newest values.
     */
    private fun createAction(icon: Int, titleRes: Int, intent: Intent) =
        NotificationCompat.Action(icon, getString(titleRes), PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))

    /**
     * Runs at most once because of released. Pending mainHandler callbacks are removed first, so
     * no delayed stopForeground or cancel fires after teardown. When setup completed, the player
     * is paused with an ErrorEvent wrapping StopReasonException(taskRemoved), and the plugin is
     * unregistered from the registry that is current at that moment.
     */
    private fun releaseSession(taskRemoved: Boolean) {
        if (released) {
            return
        }

        mainHandler.removeCallbacksAndMessages(null)

        if (initialized) {
            val playerComponent = serviceDependencies.playerComponent.let { it as PlayerComponent }
            val kit = playerComponent.controllersHelper()
            val playerState = kit.player
            val uiContext = playerState.createUiContext(PLAYER_CONTEXT_TAG)
            val error: Throwable = StopReasonException(taskRemoved)
            val errorEvent = ErrorEvent(0, error.message ?: "no message", error)
            SystemClock.elapsedRealtime()
            ActionFactory.instance().settings.state.get()
            playerState.pause(uiContext, false, errorEvent, null)

            PlayerRegistry.current()?.unregister(servicePlugin)
        }

        // Cancelled even when initialized is false, which is why notificationManager is assigned
        // before onCreate's early returns.
        notificationManager.cancel(NOTIFICATION_ID)

        // Drops the cached styles, actions and delete intent; buildNotification must not run after
        // this point.
        mediaStyle = null
        fallbackMediaStyle = null

        skipPrevAction = null
        skipPrevAltAction = null
        rewindPrev15sAction = null
        pauseAction = null
        playAction = null
        skipNextAction = null
        skipNextAltAction = null
        rewindNext30sAction = null

        destroyIntent = null

        released = true
    }

    /**
     * Set only by releaseSession, so the call from onTaskRemoved followed by onDestroy tears down
     * once.
     */
    private var released = false
    private var initialized = false

    /**
     * Resolved in onCreate before any path that builds a notification, so placeholders also use
     * the app's icon.
     */
    private var notificationIcon: Int = DEFAULT_ICON

    private var mediaStyle: MediaStyle? = null
    private var fallbackMediaStyle: MediaStyle? = null

    private var destroyIntent: PendingIntent? = null

    private var skipPrevAction: NotificationCompat.Action? = null
    private var skipPrevAltAction: NotificationCompat.Action? = null
    private var rewindPrev15sAction: NotificationCompat.Action? = null

    private var pauseAction: NotificationCompat.Action? = null
    private var playAction: NotificationCompat.Action? = null

    private var skipNextAction: NotificationCompat.Action? = null
    private var skipNextAltAction: NotificationCompat.Action? = null
    private var rewindNext30sAction: NotificationCompat.Action? = null

    /**
     * Non-null only after onCreate passed the registry check; its presence gates the like and
     * thumbs-down buttons.
     */
    private var serviceBridge: ServiceBridge? = null

    companion object {
        /**
         * The channel and notification id are shared by the placeholder, fallback and full
         * notifications, so each replaces the previous one under the same id.
         */
        private const val CHANNEL_ID = "ZvukSDKPlayer"
        private const val NOTIFICATION_ID = 13369565
        private const val DEFAULT_ICON = R.drawable.zvuk_player_ic_notification
        /**
         * Placeholder lifetime in milliseconds before its notification is cancelled.
         */
        private const val STOP_FOREGROUND_DELAY = 500L
        private const val PLAYER_CONTEXT_TAG = "ZvukSDKPlayerService"

        /**
         * Manifest meta-data keys read from the app's own ApplicationInfo: an icon resource and a
         * stop-with-task boolean.
         */
        private const val RESOURCES_ICON = "com.pelsadex.playersdk.player.service.resources.ICON"
        private const val FLAGS_STOP_WITH_TASK = "com.pelsadex.playersdk.player.service.flags.STOP_WITH_TASK"

        /**
         * Intent actions understood by onStartCommand. Only the string values are compared, and
         * the two rewind values carry a PLAYER_ prefix that their constant names lack.
         */
        private const val ACTION_SERVICE_START = "ACTION_SERVICE_START"
        private const val ACTION_DESTROY = "ACTION_DESTROY"
        private const val ACTION_EMPTY = "ACTION_EMPTY"
        private const val ACTION_MOVE_TO_PREV = "ACTION_MOVE_TO_PREV"
        private const val ACTION_MOVE_TO_NEXT = "ACTION_MOVE_TO_NEXT"
        private const val ACTION_PLAY = "ACTION_PLAY"
        private const val ACTION_PAUSE = "ACTION_PAUSE"
        private const val ACTION_REWIND_NEXT_30S = "ACTION_PLAYER_REWIND_NEXT_30S"
        private const val ACTION_REWIND_PREV_15S = "ACTION_PLAYER_REWIND_PREV_15S"
        private const val ACTION_LIKE = "ACTION_LIKE"
        private const val ACTION_PLAYER_THUMBS_DOWN = "ACTION_PLAYER_THUMBS_DOWN"

        /**
         * Extra keys for the item id and type on like and thumbs-down intents.
         */
        private const val ACTION_EXTRA_ID = "ACTION_EXTRA_ID"
        private const val ACTION_EXTRA_TYPE = "ACTION_EXTRA_TYPE"

        /**
         * Explicit intent to this service class carrying only an action. PendingIntent matching
         * ignores extras, so the action alone tells the buttons apart.
         */
        private fun createActionIntent(service: ZvukSDKPlayerService, action: String) =
            Intent(service, ZvukSDKPlayerService::class.java)
                .setAction(action)
    }
}
