/*
 * Stores the three connection values passed to updateConnectionSettings and combines them with
 * fixed defaults into an AppSettings snapshot. Every getter other than getSettings returns a
 * constant, so only termsOfServiceUrl, entryPoint and routerBaseUrl in the snapshot can differ
 * between calls. getSettings reads the stored fields at call time, so new values show up only in
 * snapshots taken after updateConnectionSettings has run.
 */
package ru.selranex.ai.agent.data

import ru.selranex.ai.agent.api.ISettingsRepository

/**
 * Implementation of ISettingsRepository
 */
class SettingsRepository(
) : ISettingsRepository {

    // Current values from connection params
    private var currentRouterBaseUrl: String = ""
    /**
     * Like the other stored values, this stays empty until updateConnectionSettings is called.
     */
    private var currentTermsOfServiceUrl: String = ""
    private var currentEntryPoint: String = ""
    /**
     * The getter returns an empty string on every read, and its only use is saluteAssetsUrl in
     * getSettings.
     */
    private val awsdkAssetUrl: String
        get() = ""

    /**
     * All three values are replaced together with no checks, so empty or repeated values are
     * stored exactly as given.
     */
    override fun updateConnectionSettings(baseUrl: String, termsOfServiceUrl: String, entryPoint: String) {
        currentRouterBaseUrl = baseUrl
        currentTermsOfServiceUrl = termsOfServiceUrl
        currentEntryPoint = entryPoint
    }
    
    /**
     * A new AppSettings is built on each call. Three fields come from stored state and the rest
     * from this class's own getters, so changing a getter below also changes the snapshot.
     */
    override fun getSettings(): AppSettings {
        return AppSettings(
            termsOfServiceUrl = currentTermsOfServiceUrl,
            entryPoint = currentEntryPoint,
            sessionRenewingInterval = getSessionRenewingInterval(),
            routerBaseUrl = currentRouterBaseUrl,
            styleConfigBaseUrl = getStyleConfigBaseUrl(),
            localizationConfigBaseUrl = getLocalizationConfigBaseUrl(),
            remoteConfig = isRemoteConfig(),
            voiceRecognitionEnabled = isVoiceRecognitionEnabled(),
            voiceInteractionEnabled = isVoiceInteractionEnabled(),
            voiceOverEnabled = isVoiceOverEnabled(),
            mascotEnabled = isMascotEnabled(),
            isBottomSheet = isBottomSheet(),
            webViewUrl = getWebViewUrl(),
            contextQuestion = getContextQuestion(),
            contextAnswer = getContextAnswer(),
            startMessage = getStartMessage(),
            isShouldUseStartScreen = isShouldUseStartScreen(),
            isShouldUseStartScreenSectionProvider = isShouldUseStartScreenSectionProvider(),
            saluteAssetsUrl = awsdkAssetUrl,
            isWebSourcesEnabled = isWebSourcesEnabled(),
            isUpdatingChatFeedEnabled = isUpdatingChatFeedEnabled(),
            chatFeedBaseUrl = getChatFeedBaseUrl(),
            chatFeedVersion = getChatFeedVersion(),
            chatFeedManifestFileName = getChatFeedManifestFileName(),
            isUploadingImagesEnabled = isUploadingImagesEnabled(),
            isUploadingImagesOnlyEnabled = isUploadingImagesOnlyEnabled(),
            isThreeScreensChatModeEnabled = isThreeScreensChatModeEnabled(),
            isMessageContextEnabled = isMessageContextEnabled(),
            isMessageLinksEnabled = isMessageLinksEnabled()
        )
    }
    
    /**
     * A fixed constant, unaffected by updateConnectionSettings.
     */
    override fun getSessionRenewingInterval(): Long {
        return 210000L
    }
    
    /**
     * Returns an empty string whatever updateConnectionSettings stored. getSettings fills
     * routerBaseUrl from currentRouterBaseUrl directly and does not call this getter.
     */
    override fun getRouterBaseUrl(): String {
        return ""
    }
    
    override fun getStyleConfigBaseUrl(): String {
        return ""
    }

    override fun getLocalizationConfigBaseUrl(): String {
        return ""
    }
    
    /**
     * Agent passes this value into LaunchConfig as webViewUrl.
     */
    override fun getWebViewUrl(): String {
        return ""
    }

    /**
     * This is one of only four flags that return true, along with web sources, message links and
     * message context.
     */
    override fun isRemoteConfig(): Boolean {
        return true
    }

    override fun isVoiceRecognitionEnabled(): Boolean {
        return false
    }

    override fun isVoiceInteractionEnabled(): Boolean {
        return false
    }

    override fun isVoiceOverEnabled(): Boolean {
        return false
    }


    /**
     * Agent passes this value into LaunchConfig, where it decides bottom-sheet mode.
     */
    override fun isBottomSheet(): Boolean {
        return false
    }

    /**
     * An empty question makes Agent.getContextMessages skip it, and with the empty answer below
     * the context list stays empty.
     */
    override fun getContextQuestion(): String {
        return ""
    }

    override fun getContextAnswer(): String {
        return ""
    }

    override fun getStartMessage(): String {
        return ""
    }

    override fun isShouldUseStartScreen(): Boolean {
        return false
    }

    override fun isShouldUseStartScreenSectionProvider(): Boolean {
        return false
    }

    override fun isUpdatingChatFeedEnabled(): Boolean {
        return false
    }
    
    override fun getChatFeedBaseUrl(): String {
        return ""
    }
    
    override fun getChatFeedVersion(): String {
        return ""
    }
    
    override fun getChatFeedManifestFileName(): String {
        return ""
    }
    
    override fun isMascotEnabled(): Boolean {
        return false
    }
    
    /**
     * Agent copies this flag into LaunchConfig.
     */
    override fun isThreeScreensChatModeEnabled(): Boolean {
        return false
    }
    
    override fun isUploadingImagesEnabled(): Boolean {
        return false
    }
    
    override fun isUploadingImagesOnlyEnabled(): Boolean {
        return false
    }

    override fun isWebSourcesEnabled(): Boolean {
        return true
    }

    override fun isMessageLinksEnabled(): Boolean {
        return true
    }

    override fun isMessageContextEnabled(): Boolean {
        return true
    }
}
