package ru.melrano.sdakit.smartapps.domain.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

/**
 * Feature flags related SmartApps
 */
interface SmartAppsFeatureFlag : FeatureFlag {

    /**
     * Turns on *spinner* in assistant
     *
     * default: false
     */
    val isAppSpinnerEnabled: Boolean
        get() = false

    /**
     * Turns on *spinner delay* in assistant
     *
     * default: false
     */
    val isAppSpinnerDelayEnabled: Boolean
        get() = false

    /**
     * Forces use of [demoUri].
     *
     * default: false
     */
    val forceDemoUri: Boolean
        get() = false

    /**
     * Url to load smartApp.
     *
     * default: null
     */
    val demoUri: String?
        get() = null

    /**
     * Delay time for the assistant app spinner.
     *
     * default: 500
     */
    val assistantAppSpinnerDelayTime: Long
        get() = 500L

    /**
     * Minimal showing time for the spinner.
     *
     * default: 300
     */
    val assistantAppSpinnerMinimalShowTime: Long
        get() = 300L

    /**
     * Turns on WebView cache.
     *
     * default: false
     */
    val isCanvasCacheEnabled: Boolean
        get() = false

    /**
     * This flag turns on local resources to load smartApps.
     *
     * default: false
     */
    val isLocalResourcesEnabled: Boolean
        get() = false

    /**
     * Turns on fullscreen support in SmartApps.
     *
     * default: false
     */
    val isCanvasFullscreenEnabled: Boolean
        get() = false

    /**
     * Turns on C2B chat apps support
     */
    val c2bChatAppsEnabled: Boolean
        get() = false

    /**
     * Enable/Disable SmartApps support.
     *
     * default: false
     */
    val isEnabled: Boolean
        get() = false

    /**
     * Turns on fast run of apps from the tray
     *
     * default: false
     */
    val isFastRunAppFromTrayEnabled: Boolean
        get() = false

    /**
     * Turns on fast load for run_app deeplinks
     *
     * default: false
     */
    val isFastLoadRunAppDeeplinkEnabled: Boolean
        get() = false

    /**
     * Precreates webview for a smartapp.
     *
     * default: false
     */
    val isWebViewPreCreateEnabled: Boolean
        get() = false

    /**
     * default: false
     */
    val isSecurityUpdate: Boolean
        get() = false

    /**
     * Turns on TTS cancelling for embedded apps
     */
    val isEmbeddedCancelTtsEnabled: Boolean
        get() = false

    /**
     * Turns on TTS cancelling for the canvas
     */
    val isCanvasCancelTtsEnabled: Boolean
        get() = false

    /**
     * Turns on chat apps support
     */
    val isChatAppEnabled: Boolean
        get() = false

    /**
     * Turns on embedded apps support
     */
    val isEmbeddedAppsEnabled: Boolean
        get() = false

    /**
     * webview keep screen on
     */
    val isKeepScreenOnFlagEnable: Boolean
        get() = false

    /**
     * The target viewport width for WebViews
     *
     * default: 0
     */
    val webViewViewPortWidthTarget: Int
        get() = 0

    /**
     * Enables download file support
     */
    val isDownloadFileEnabled: Boolean
        get() = false

    /**
     * Show error screen option.
     *
     * default: false
     */
    val isErrorScreenEnabled: Boolean
        get() = false

    /**
     * open chats in chat tray with c2c structure
     */
    val messengerC2CTrayChatsEnabled: Boolean
        get() = false

    /**
     * Enables apps chat statuses support
     */
    val jivoStatusEnabled: Boolean
        get() = false

    /**
     * Show gradient on bottom of webview
     */
    val isBottomGradientEnabled: Boolean
        get() = false
}
