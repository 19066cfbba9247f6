/*
 * Wraps the assistant SDK in one process-wide instance that the host drives through the
 * companion's static functions. Construction installs every SDK dependency provider and then
 * subscribes to SDK streams, so that panel visibility, the microphone permission and the assistant
 * character are reported to the companion's assistantManager. A 5-second Timer closes the shutter
 * when the panel stays visible while navigation is closed. pause and resume stop and restore that
 * timer and release and re-register the embedded smart apps. NamedSmartApp forwards smart_app_data
 * commands to assistantManager.action and hides the panel. It also stores its messaging handle so
 * that the next sendReaction answers through it once.
 */
package ru.selranex.sberassistant.kotlinwrapper

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import io.reactivex.Observer
import io.reactivex.SingleEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.Subject
import java.util.Timer
import java.util.TimerTask
import org.json.JSONException
import ru.selranex.dgismobile.R
import ru.selranex.logging.Log
import ru.selranex.qsdk.V4options
import ru.selranex.sberassistant.SberAssistantManager
import ru.melrano.sdakit.bottompanel.config.BottomPanelConfig
import ru.melrano.sdakit.bottompanel.di.BottomPanelApi
import ru.melrano.sdakit.bottompanel.model.BottomPanelButton
import ru.melrano.sdakit.characters.AssistantCharacter
import ru.melrano.sdakit.characters.di.CharactersApi
import ru.melrano.sdakit.characters.domain.CharacterObserver
import ru.melrano.sdakit.core.config.di.CoreConfigApi
import ru.melrano.sdakit.core.config.domain.BuildConfigWrapper
import ru.melrano.sdakit.core.config.domain.UUIDProvider
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.graphics.domain.ImageSource
import ru.melrano.sdakit.core.navigation.di.NavigationApi
import ru.melrano.sdakit.core.navigation.domain.Navigation
import ru.melrano.sdakit.core.platform.di.DefaultCorePlatformDependencies
import ru.melrano.sdakit.dialog.deeplinks.di.DialogDeepLinksDependencies
import ru.melrano.sdakit.contacts.di.DefaultContactsDependencies
import ru.melrano.sdakit.dialog.di.DialogConfigDependencies
import ru.melrano.sdakit.embeddedsmartapps.di.EmbeddedSmartAppsApi
import ru.melrano.sdakit.embeddedsmartapps.domain.EmbeddedSmartApp
import ru.melrano.sdakit.embeddedsmartapps.domain.EmbeddedSmartAppDataCommand
import ru.melrano.sdakit.embeddedsmartapps.domain.EmbeddedSmartAppFeature
import ru.melrano.sdakit.embeddedsmartapps.domain.EmbeddedSmartAppMessageID
import ru.melrano.sdakit.embeddedsmartapps.domain.EmbeddedSmartAppMessaging
import ru.melrano.sdakit.embeddedsmartapps.domain.EmbeddedSmartAppRegistry
import ru.melrano.sdakit.embeddedsmartapps.domain.EmbeddedSmartAppServerAction
import ru.melrano.sdakit.embeddedsmartapps.domain.EmbeddedTtsState
import ru.melrano.sdakit.external.di.ExternalCardRendererDependencies
import ru.melrano.sdakit.full.assistant.fragment.domain.AssistantUiMode.HIDDEN
import ru.melrano.sdakit.full.assistant.fragment.di.FullAssistantFragmentApi
import ru.melrano.sdakit.full.assistant.fragment.domain.AssistantUiModeModel
import ru.melrano.sdakit.full.assistant.fragment.domain.FragmentLaunchParams
import ru.melrano.sdakit.full.assistant.fragment.domain.FullAssistantFragmentFactory
import ru.melrano.sdakit.full.assistant.fragment.domain.FullAssistantFragmentNavigation
import ru.melrano.sdakit.full.assistant.fragment.domain.ListeningRequest
import ru.melrano.sdakit.kpss.di.KpssDependencies
import ru.melrano.sdakit.messages.domain.AppInfo
import ru.melrano.sdakit.messages.di.MessagesDependencies
import ru.melrano.sdakit.platform.layer.di.PlatformLayerApi
import ru.melrano.sdakit.platform.layer.di.PlatformLayerDependencies
import ru.melrano.sdakit.platform.layer.domain.AutoListeningEvent
import ru.melrano.sdakit.platform.layer.domain.autolistening.AutoListeningEventBus
import ru.melrano.sdakit.sdk.client.di.ApiProvidersComponent
import ru.melrano.sdakit.sdk.client.di.dependencies.DefaultSbolPaylibNativeDependencies
import ru.melrano.sdakit.sdk.client.di.dependencies.VpsPaylibPaymentDependencies
import ru.melrano.sdakit.session.di.SessionApi
import ru.melrano.sdakit.session.di.SessionDependencies
import ru.melrano.sdakit.session.domain.UserActivityWatcher
import ru.melrano.sdakit.smartapps.di.SmartAppsDependencies
import ru.melrano.sdakit.state.KpssState
import ru.melrano.sdakit.storage.di.StorageDependencies
import ru.melrano.sdakit.themes.ThemeToggle
import ru.melrano.sdakit.themes.di.ThemesApi
import ru.melrano.sdakit.voice.di.VoiceRecognitionApi
import ru.melrano.sdakit.voice.VoiceRecognizer
import ru.melrano.sdakit.vps.config.TokenValue
import ru.evlatix.services.assistant.host.webview.scaling.di.WebViewScalingDependencies

/**
 * The constructor is private, so instances come only from createInstance, which keeps at most one
 * per process.
 */
class SDKWrapper private constructor(
    appContext: Context,
    manager: SberAssistantManager,
    server: String,
    channel: String,
    surface: String
) {
    /**
     * This is filled by getFragment on first access and reused afterwards.
     */
    private var fragment: Fragment? = null
    /**
     * Each startHideTimer call creates a new Timer. stopHideTimer cancels the current one and
     * keeps the reference.
     */
    private var syncHider: Timer? = null
    /**
     * This is true from scheduling until the task runs or stopHideTimer is called. pause copies it
     * into mHideTimerStarted so that resume can restart the countdown.
     */
    private var hideTimerStarted = false
    /**
     * NamedSmartApp.handle sets this to the messaging of the app that last handled a command.
     * sendReaction uses it once and then clears it.
     */
    private var lastMessagingHandler: EmbeddedSmartAppMessaging? = null
    /**
     * This is null until the first setSpotterEnabled call, so that first call always reaches the
     * SDK. init's direct setSpotterEnabled(false) does not set it.
     */
    private var mSpotterEnabled: Boolean? = null

    /**
     * updateToken checks isInitialized and drops the token while this is unset. A SingleEmitter
     * signals success only once, so later tokens on the same emitter have no effect.
     */
    internal lateinit var tokenEmitter: SingleEmitter<TokenValue>
    /**
     * This must be assigned before resetToken runs, because resetToken pushes into it without
     * checking.
     */
    internal lateinit var tokenReseter: Subject<Unit>

    /**
     * This is read lazily through UUIDProvider, which only works after init's
     * ApiProvidersComponent.install.
     */
    val uuid: String by lazy {
        uuidProvider.uuid
    }

    /**
     * For example, sdkVersion 1.2 with protocolVersion 3 yields "1.2_3".
     */
    val sdkVersion: String by lazy {
        "${buildConfigWrapper.sdkVersion}_${buildConfigWrapper.protocolVersion}"
    }

    /**
     * Each delegate resolves through ApiHelpers.getApi on first access, so none may be touched
     * before install in init. fragmentNavigation is the first one used.
     */
    private val factory: FullAssistantFragmentFactory by lazy(factoryApi())
    private val fragmentNavigation: FullAssistantFragmentNavigation by lazy(fragmentNavigationApi())
    private val autoListening: AutoListeningEventBus by lazy(autoListeningApi())
    private val vr: VoiceRecognizer by lazy(vrApi())
    private val navigation: Navigation by lazy(navigationApi())
    private val activityWatcher: UserActivityWatcher by lazy(activityWatcherApi())
    private val embeddedSmartAppRegistry: EmbeddedSmartAppRegistry
            by lazy(embeddedSmartAppRegistryApi())
    private val buildConfigWrapper: BuildConfigWrapper by lazy(buildConfigWrapperApi())
    private val themeToggle: ThemeToggle by lazy(themeToggleApi())
    private val uuidProvider: UUIDProvider by lazy(uuidProviderApi())
    private val characterObserver: CharacterObserver by lazy(characterObserverApi())

    /**
     * Each helper returns a lambda rather than the API object, so lazy defers getApi until first
     * use.
     */
    private fun factoryApi(): () -> FullAssistantFragmentFactory =
        { ApiHelpers.getApi<FullAssistantFragmentApi>().fullAssistantFragmentFactory }
    private fun fragmentNavigationApi(): () -> FullAssistantFragmentNavigation =
        { ApiHelpers.getApi<FullAssistantFragmentApi>().fullAssistantFragmentNavigation }
    private fun autoListeningApi(): () -> AutoListeningEventBus =
        { ApiHelpers.getApi<PlatformLayerApi>().autoListeningEventBus }
    private fun vrApi(): () -> VoiceRecognizer = { ApiHelpers.getApi<VoiceRecognitionApi>().getVoiceRecognizer() }
    private fun navigationApi(): () -> Navigation = { ApiHelpers.getApi<NavigationApi>().navigation }
    private fun activityWatcherApi(): () -> UserActivityWatcher =
        { ApiHelpers.getApi<SessionApi>().userActivityWatcher }
    private fun embeddedSmartAppRegistryApi(): () -> EmbeddedSmartAppRegistry =
        { ApiHelpers.getApi<EmbeddedSmartAppsApi>().embeddedSmartAppRegistry }
    private fun buildConfigWrapperApi(): () -> BuildConfigWrapper =
        { ApiHelpers.getApi<CoreConfigApi>().buildConfigWrapper }
    private fun themeToggleApi(): () -> ThemeToggle = { ApiHelpers.getApi<ThemesApi>().themesToggle }
    private fun uuidProviderApi(): () -> UUIDProvider = { ApiHelpers.getApi<CoreConfigApi>().uuidProvider }
    private fun characterObserverApi(): () -> CharacterObserver =
        { ApiHelpers.getApi<CharactersApi>().characterObserver }
    private fun bottomPanelConfigApi(): () -> BottomPanelConfig =
        { ApiHelpers.getApi<BottomPanelApi>().bottomPanelConfig }

    /**
     * This holds SBER until characterObserver emits, and the companion's assistantCharacter()
     * reports it.
     */
    private var assistantCharacter = AssistantCharacter.SBER

    /**
     * registerHandlers turns each name into one NamedSmartApp and registers them in this order.
     */
    private val embededNames = arrayOf(
        "tugc_app",
        "build_routes",
        "search_poi",
        "my_geo_position",
        "navigation_commands",
        "geo_traffic_prob",
    )

    /**
     * This list is non-empty exactly while the apps are registered. registerHandlers and
     * unregisterHandlers use its emptiness as their flag.
     */
    private val embedded_smartApps = ArrayList<NamedSmartApp>()

    private val bottomPanelConfig: BottomPanelConfig by lazy(bottomPanelConfigApi())

    init {
        // mVerbose is a companion-wide flag, so the last constructed instance sets it for all
        // logging here.
        mVerbose = V4options.verboseMode(manager.activity)

        // Installation must come first, because every lazy SDK property and panelStateWatcher
        // below resolve through these providers.
        ApiProvidersComponent.install(
            DefaultContactsDependencies(),
            SDKWrapperAnalytics(),
            SDKWrapperConfigDependencies(),
            SDKWrapperImageConfig(),
            SDKWrapperLogging(manager),
            DefaultCorePlatformDependencies(manager.activity),
            DialogConfigDependencies.defaultConfig(),
            DialogDeepLinksDependencies.defaultConfig(),
            SDKWrapperDownloads(server),
            ExternalCardRendererDependencies.emptyRenderers,
            object : KpssDependencies {},
            MessagesDependencies.defaultConfig(),
            VpsPaylibPaymentDependencies(),
            SDKWrapperPlatformLayer(manager),
            DefaultSbolPaylibNativeDependencies(),
            SessionDependencies.empty(),
            SDKWrapperSmartApps(),
            SmartAppsDependencies.mobileConfig(),
            SDKWrapperSmartSearch(),
            SDKWrapperVpsConfig(server, channel, surface, manager, this),
            SDKWrapperSpotterConfig(),
            StorageDependencies.defaultConfig(),
            WebViewScalingDependencies.defaultConfig(),
            null
        )

        // The spotter is switched off at startup without touching mSpotterEnabled, so a later
        // setSpotterEnabled(false) still reaches the SDK.
        fragmentNavigation.setSpotterEnabled(false)
        // Every auto-listening event opens the shutter with activate=false, so openShutter sends
        // ListeningRequest("", true).
        autoListening.observeAutoListeningEvents().subscribe(object : Observer<AutoListeningEvent> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: AutoListeningEvent) {
                openShutter(false)
            }
            override fun onError(e: Throwable) {}
            override fun onComplete() {}
        })

        // Permission is requested only when RECORD_AUDIO is not yet granted. The empty error
        // consumer ignores stream errors.
        vr.observeAudioRecordingPermissionRequests()
            .subscribe(
                { Log.i(TAG, "request RECORD_AUDIO permissions")
                    if (ContextCompat.checkSelfPermission(manager.activity, Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(
                            manager.activity,
                            arrayOf(Manifest.permission.RECORD_AUDIO),
                            8
                        )
                    } },
                { }
            )

        // Any UI mode other than HIDDEN counts as open. On first creation assistantManager is
        // assigned only after the constructor returns, so any emission delivered during init is
        // dropped by sendShutterState.
        panelStateWatcher.observeAssistantUiMode()
            .subscribe {
                sendShutterState(it != HIDDEN)
            }

        // An opened navigation cancels the countdown. Any other state restarts it, but only when
        // the panel is visible.
        navigation.stateObservable.subscribe {
            if (it == Navigation.State.Opened)
                stopHideTimer()
            else if (panelStateWatcher.assistantUiMode.value != HIDDEN)
                startHideTimer()
        }

        // While navigation is closed, each user activity restarts the 5-second countdown on a
        // visible panel. This pushes the auto-hide back, or it stops the countdown when the panel
        // is hidden.
        activityWatcher.observeUserActivity().subscribe(
            {
                if (navigation.state.value == Navigation.State.Closed) {
                    if (panelStateWatcher.assistantUiMode.value != HIDDEN) startHideTimer()
                    else stopHideTimer()
                }
            }
        )

        // Each emitted character is stored for assistantCharacter() and forwarded to the manager.
        characterObserver.observe()
            .subscribe {
                assistantCharacter = it
                Log.i(TAG, "[SberCharacter] Observed: $assistantCharacter")
                assistantCharacterChanged()
            }

        bottomPanelConfig.setLeftButtonContent(BottomPanelButton.IconButton(
            ImageSource.ResourceImage(R.drawable.sber_salute_settings),
            "${appContext.packageName}://maps.example/SettingsSalute"
        ))

        // resume calls this again later. The emptiness guard prevents double registration.
        registerHandlers()
    }

    /**
     * The manager call is skipped before assistantManager exists, and any Throwable from it is
     * only logged.
     */
    private fun assistantCharacterChanged() {
        try {
            if (isAssistantManagerInitialized) {
                assistantManager.assistantCharacterChanged()
            }
        } catch (e: Throwable) {
            Log.e(TAG, "assistantCharacterChanged JNI call exception: ", e)
        }
    }

    /**
     * The timer is stopped first so that a pending task cannot call closeShutter again. Then the
     * panel is hidden and speech and listening are stopped.
     */
    private fun closeShutter() {
        try {
            if (mVerbose)
                Log.i(TAG, "closeShutter")

            stopHideTimer()
            fragmentNavigation.hideAll()
            stopTtsAndListening()
        } catch (e: Throwable) {
            Log.e(TAG, "closeShutter exception: ", e)
        }
    }

    /**
     * The fast path skips the lock once a fragment exists. The re-check inside synchronized makes
     * concurrent first callers share one created fragment.
     */
    private fun getFragment(): Fragment? {
        return fragment ?: synchronized (this) {
            fragment ?: factory.createFragment(
                FragmentLaunchParams(
                    false,
                    true,
                    true
                )
            ).also {
                fragment = it
            }
        }
    }

    /**
     * The countdown is stopped so a freshly shown panel is not auto-closed. The request's second
     * argument is !activate, so the default true sends false.
     */
    private fun openShutter(activate: Boolean = true) {
        try {
            if (mVerbose)
                Log.i(TAG, "openShutter >>>")

            stopHideTimer()
            fragmentNavigation.showAll()
            fragmentNavigation.requestListening(ListeningRequest("", !activate))

            if (mVerbose)
                Log.i(TAG, "<<< openShutter")
        } catch (e: Throwable) {
            Log.e(TAG, "openShutter exception: ", e)
        }
    }

    /**
     * The early return keeps repeated resume calls from registering the apps twice. Each app keeps
     * the messaging object returned by register.
     */
    private fun registerHandlers() {
        if (embedded_smartApps.isNotEmpty()) return

        for (name in embededNames) {
            embedded_smartApps.add(NamedSmartApp(name))
            embedded_smartApps.last()
                .registerMessaging(embeddedSmartAppRegistry.register(embedded_smartApps.last()))
        }
    }

    /**
     * This is not guarded by isAssistantManagerInitialized. Before createInstance assigns the
     * manager, the access throws, and the catch logs it.
     */
    internal fun requestSberToken() {
        try {
            assistantManager.requestSberToken()
        } catch (e: Throwable) {
            Log.e(TAG, "requestSberToken JNI call exception: ", e)
        }
    }

    private fun resetToken() {
        tokenReseter.onNext(Unit)
    }

    /**
     * A null data value is ignored. The companion entry point only passes non-null strings.
     */
    @Throws(JSONException::class)
    private fun sendReaction(data: String?) {
        if (data == null)
            return

        if (mVerbose)
            Log.i(TAG, "sendReaction: $data, handler available: ${lastMessagingHandler != null}")

        // This is sent as a FOREGROUND server action. With no stored handler, nothing is sent.
        lastMessagingHandler?.sendData(EmbeddedSmartAppServerAction(
            data,
            EmbeddedSmartAppServerAction.Type.FOREGROUND)
        )

        // Clearing the handler means each handled command gets at most one reaction. Later
        // reactions are dropped until another handle call.
        lastMessagingHandler = null
    }

    /**
     * This is skipped silently until createInstance has assigned assistantManager.
     */
    private fun sendShutterState(open: Boolean) {
        if (!isAssistantManagerInitialized) return

        assistantManager.setShutterOpen(open)
    }

    private fun setDarkTheme(enabled: Boolean) {
        if (enabled) themeToggle.setDark() else themeToggle.setLight()
    }

    /**
     * A repeated value returns early; for example, stored true and a call with true makes no SDK
     * call. The field is updated before the SDK call, so after a throwing call the same value
     * counts as already set.
     */
    private fun setSpotterEnabled(enabled: Boolean) {
        if (mSpotterEnabled != null && mSpotterEnabled == enabled) {
            if (mVerbose)
                Log.i(TAG, "[Spotter] Spotter enabled is already $enabled")
            return
        }

        try {
            Log.i(TAG, "[Spotter] Enabled -> $enabled")
            mSpotterEnabled = enabled
            fragmentNavigation.setSpotterEnabled(enabled)
        } catch (e: Throwable) {
            Log.e(TAG, "setSpotterEnabled exception: ", e)
        }
    }

    /**
     * The previous timer is always cancelled first. While paused (mResumed false) no countdown
     * starts and hideTimerStarted stays false.
     */
    private fun startHideTimer() {
        stopHideTimer()

        if (!mResumed)
            return

        hideTimerStarted = true
        // TimerTask runs on the Timer's own thread, so closeShutter is posted to the activity's UI
        // thread. The flag is reset on the timer thread right after posting.
        syncHider = Timer().also {
            it.schedule(object : TimerTask() {
                override fun run() {
                    assistantManager.activity.runOnUiThread {
                        closeShutter()
                    }
                    hideTimerStarted = false
                }
            }, 5000)
        }
    }

    /**
     * This can be called with no timer. cancel and purge run only when syncHider is set.
     */
    private fun stopHideTimer() {
        syncHider?.cancel()
        syncHider?.purge()
        hideTimerStarted = false
    }

    private fun stopTtsAndListening() {
        try {
            fragmentNavigation.stopTtsAndListening()
        } catch (e: Throwable) {
            Log.e(TAG, "stopTtsAndListening exception: ", e)
        }
    }

    /**
     * This returns true only when the panel was not HIDDEN and closeShutter ran. closeShutter
     * catches its own exceptions, so true does not prove the panel hid.
     */
    private fun tryCloseShutter(): Boolean {
        try {
            if (panelStateWatcher.assistantUiMode.value != HIDDEN) {
                closeShutter()
                return true
            }
        } catch (e: Throwable) {
            Log.e(TAG, "tryCloseShutter exception: ", e)
        }

        return false;
    }

    /**
     * A release failure for one app is logged and the loop continues. The list is cleared
     * regardless, so the next registerHandlers creates fresh apps.
     */
    private fun unregisterHandlers() {
        if (embedded_smartApps.isEmpty())
            return

        for (app in embedded_smartApps) {
            try {
                embeddedSmartAppRegistry.release(app)
            } catch (e: Throwable) {
                Log.e(TAG, "unregisterHandlers exception: ", e)
            }
        }

        embedded_smartApps.clear()
    }

    /**
     * The raw token is wrapped with TokenValue.esa before it completes the emitter.
     */
    private fun updateToken(token: String) {
        if (!this::tokenEmitter.isInitialized) {
            Log.e(TAG, "[SberSurface] updateToken: emitter is not ready yet!")
            return
        }

        tokenEmitter.onSuccess(TokenValue.esa(token))
    }

    /**
     * The companion owns the singleton and the flags shared across it: mResumed, mVerbose and
     * mHideTimerStarted.
     */
    companion object {
        const val TAG = "Grym/SberAssistantWrapper"

        /**
         * This is assigned only in createInstance, after the wrapper's constructor has finished.
         */
        lateinit var assistantManager: SberAssistantManager

        /**
         * It is held at companion level so that NamedSmartApp, a nested class without an outer
         * reference, can read the UI mode.
         */
        private val panelStateWatcher: AssistantUiModeModel
            by lazy { ApiHelpers.getApi(FullAssistantFragmentApi::class.java).assistantUiModeModel }

        /**
         * This starts false, so no hide countdown runs until the first resume().
         */
        private var mResumed = false
        internal var mVerbose = false
        /**
         * This is the snapshot taken at pause, and it becomes null when pause runs with no
         * instance. resume restarts the countdown only on true.
         */
        private var mHideTimerStarted: Boolean? = false

        /**
         * Before createInstance this returns an empty string.
         */
        fun assistantCharacter(): String {
            return instance?.assistantCharacter?.toString() ?: ""
        }

        /**
         * Volatile makes the unlocked read in createInstance see an instance published by another
         * thread.
         */
        @Volatile
        private var instance: SDKWrapper? = null

        /**
         * A second call returns the existing instance and ignores its arguments. For example, a
         * different server value has no effect.
         */
        fun createInstance(
            appContext: Context,
            manager: SberAssistantManager,
            server: String,
            channel: String,
            surface: String
        ) = instance ?: synchronized(this) {
            instance ?: SDKWrapper(appContext, manager, server, channel, surface).also {
                instance = it
                assistantManager = manager
            }
        }

        val fragment: Fragment?
            get() = instance?.getFragment()

        val sdkVersion: String
            get() = instance?.sdkVersion ?: ""

        val uuid: String
            get() = instance?.uuid ?: ""

        val isAssistantManagerInitialized: Boolean
            get() = this::assistantManager.isInitialized

        fun openShutter(activate: Boolean = true) {
            if (instance == null) Log.e(TAG, "openShutter: null instance!")
            instance?.openShutter(activate)
        }

        /**
         * A repeated pause does nothing. Otherwise it records whether a countdown was running,
         * stops it and releases the smart apps.
         */
        fun pause() {
            if (mResumed) {
                if (mVerbose) Log.i(TAG, "Do pause.")
                mResumed = false
                mHideTimerStarted = instance?.hideTimerStarted
                instance?.stopHideTimer()
                instance?.unregisterHandlers()
            } else if (mVerbose)
                Log.i(TAG, "Already paused.")
        }

        fun resetToken() {
            instance?.resetToken()
        }

        /**
         * A running countdown at pause restarts as a full 5 seconds, not the remaining time.
         * startHideTimer sees mResumed already true.
         */
        fun resume() {
            if (!mResumed) {
                if (mVerbose) Log.i(TAG, "Do resume.")
                mResumed = true
                if (mHideTimerStarted != null && mHideTimerStarted == true)
                    instance?.startHideTimer()
                instance?.registerHandlers()
            } else if (mVerbose)
                Log.i(TAG, "Already resumed.")
        }

        @Throws(JSONException::class)
        fun sendReaction(data: String) {
            instance?.sendReaction(data)
        }

        fun setDarkTheme(enabled: Boolean) {
            instance?.setDarkTheme(enabled)
        }

        fun setSpotterEnabled(enabled: Boolean) {
            if (instance == null) Log.w(TAG, "[Spotter] (companion) setSpotterEnabled $enabled: no instance!")
            instance?.setSpotterEnabled(enabled)
        }

        fun stopTtsAndListening() {
            instance?.stopTtsAndListening()
        }

        /**
         * This returns false when no instance exists, and also when the panel is already HIDDEN.
         */
        fun tryCloseShutter(): Boolean {
            if (instance == null) Log.e(TAG, "tryCloseShutter: null instance!")
            return instance?.tryCloseShutter() ?: false
        }

        fun updateToken(token: String) {
            instance?.updateToken(token)
        }
    }

    /**
     * One instance is created per name in embededNames. Each declares only the VoiceInput feature.
     */
    private class NamedSmartApp(private val name_: String) : EmbeddedSmartApp {
        private var messaging: EmbeddedSmartAppMessaging? = null
        private val features_ = listOf(EmbeddedSmartAppFeature.VoiceInput)

        init {
            Log.i(TAG, "NamedSmartApp ctor NamedSmartApp $name_")
        }

        override val features: List<EmbeddedSmartAppFeature>
            get() = features_

        override val appInfo: AppInfo
            get() {
                Log.i(TAG, "getAppInfo NamedSmartApp $name_")
                return AppInfo.forEmbeddedApp(name_)
            }

        /**
         * This always reports an empty JSON object as its state.
         */
        override val state: String
            get() {
                Log.i(TAG, "getState NamedSmartApp $name_")
                return "{}"
            }

        /**
         * registerHandlers calls this with the result of registering this app.
         */
        fun registerMessaging(messaging: EmbeddedSmartAppMessaging?) {
            this.messaging = messaging
        }

        /**
         * Filtered commands proceed in order: the countdown stops, the shutter is reported closed,
         * the command is forwarded, the panel is hidden and the messaging handle is remembered.
         */
        override fun handle(command: EmbeddedSmartAppDataCommand,
                            messageId: EmbeddedSmartAppMessageID
        ) {
            Log.i(TAG, "handle: ${command.raw} NamedSmartApp $name_")

            // This is a substring test on the raw text, so any command containing that text
            // passes.
            if (!command.raw.contains("smart_app_data")) {
                Log.i(TAG, "cancel handle: not smart_app_data")
                return
            }

            // Commands arriving while the panel is hidden are ignored entirely.
            if (panelStateWatcher.assistantUiMode.value == HIDDEN) {
                Log.i(TAG, "cancel handle: AssistantUiMode.HIDDEN")
                return
            }

            instance?.stopHideTimer()
            instance?.sendShutterState(false)

            // A failing manager call is only logged, and hiding and handler storage still proceed.
            try {
                assistantManager.action(command.raw, name_, messageId.messageId)
            } catch (e: Throwable) {
                Log.e(TAG, "assistantManager.action JNI call exception: ", e)
            }

            // hideAll runs on the activity's UI thread after action has returned.
            assistantManager.activity.runOnUiThread {
                instance?.fragmentNavigation?.hideAll()
            }

            // The next sendReaction replies through this app's messaging and then clears it.
            instance?.lastMessagingHandler = messaging
        }

        /**
         * Assistant and TTS state updates are ignored by these apps.
         */
        override fun onAssistantStateUpdate(state: KpssState) {}

        override fun onTtsStateUpdate(ttsState: EmbeddedTtsState, isSpeaking: Boolean) {}
    }
}
