package ru.selranex.ai.agent.api

import ru.selranex.ai.agent.data.AppSettings

/**
 * Interface for settings management
 */
interface ISettingsRepository {
    /**
     * Update connection settings with new configuration
     */
    fun updateConnectionSettings(baseUrl: String, termsOfServiceUrl: String, entryPoint: String)
    
    /**
     * Get current application settings
     */
    fun getSettings(): AppSettings
    
    /**
     * Get session renewing interval
     */
    fun getSessionRenewingInterval(): Long
    
    /**
     * Get router base URL
     */
    fun getRouterBaseUrl(): String
    
    /**
     * Get the style config base URL
     */
    fun getStyleConfigBaseUrl(): String
    
    /**
     * Get the localization config base URL
     */
    fun getLocalizationConfigBaseUrl(): String
    
    /**
     * Get webview URL
     */
    fun getWebViewUrl(): String
    
    /**
     * Get whether to use remote config
     */
    fun isRemoteConfig(): Boolean

    /**
     * Voice flags are not part of updateConnectionSettings; only the implementation decides them.
     */
    fun isVoiceRecognitionEnabled(): Boolean

    fun isVoiceInteractionEnabled(): Boolean

    fun isVoiceOverEnabled(): Boolean


    /**
     * Agent passes this flag straight into LaunchConfig when building the assistant screen.
     */
    fun isBottomSheet(): Boolean

    /**
     * Agent turns a non-empty question and a non-empty answer into context messages, question
     * first. An empty string leaves that message out.
     */
    fun getContextQuestion(): String

    fun getContextAnswer(): String

    fun getStartMessage(): String

    fun isShouldUseStartScreen(): Boolean

    fun isShouldUseStartScreenSectionProvider(): Boolean

    /**
     * Get whether updating chat feed is enabled
     */
    fun isUpdatingChatFeedEnabled(): Boolean
    
    /**
     * Get chat feed base URL
     */
    fun getChatFeedBaseUrl(): String
    
    /**
     * Get chat feed version
     */
    fun getChatFeedVersion(): String
    
    /**
     * Get chat feed manifest file name
     */
    fun getChatFeedManifestFileName(): String
    
    /**
     * Get whether using mascot is enabled
     */
    fun isMascotEnabled(): Boolean
    
    /**
     * Get whether using three screens chat mode is enabled
     */
    fun isThreeScreensChatModeEnabled(): Boolean
    
    /**
     * Get whether uploading images is enabled
     */
    fun isUploadingImagesEnabled(): Boolean
    
    /**
     * Get whether uploading images only is enabled
     */
    fun isUploadingImagesOnlyEnabled(): Boolean

    /**
     * Получить фича-флаг для отключения веб-источников
     */
    fun isWebSourcesEnabled(): Boolean

    /**
     * Get whether links in messages are enabled
     */
    fun isMessageLinksEnabled(): Boolean

    /**
     * Get whether message context is enabled
     */
    fun isMessageContextEnabled(): Boolean
}
