/*
 * Holds one immutable set of agent configuration values, each with a default so an instance can be
 * built with no arguments. As a data class, changed settings come from copy with named fields, and
 * two instances are equal when every field matches.
 */
package ru.selranex.ai.agent.data

/**
 * Every string defaults to empty and most flags to false, but isBottomSheet, isWebSourcesEnabled,
 * isMessageContextEnabled and isMessageLinksEnabled default to true; sessionRenewingInterval is 5
 * * 60 * 1000, so 300000.
 */
data class AppSettings(
    val ufsBlock: String = "",
    val termsOfServiceUrl: String = "",
    val entryPoint: String = "",
    val sessionRenewingInterval: Long = 5 * 60 * 1000,
    val routerBaseUrl: String = "",
    val styleConfigBaseUrl: String = "",
    val localizationConfigBaseUrl: String = "",
    val remoteConfig: Boolean = false,
    val voiceRecognitionEnabled: Boolean = false,
    val voiceInteractionEnabled: Boolean = false,
    val voiceOverEnabled: Boolean = false,
    val mascotEnabled: Boolean = false,
    val isBottomSheet: Boolean = true,
    val webViewUrl: String = "",
    val contextQuestion: String = "",
    val contextAnswer: String = "",
    val startMessage: String = "",
    val isShouldUseStartScreen: Boolean = false,
    val isShouldUseStartScreenSectionProvider: Boolean = false,
    val saluteAssetsUrl: String = "",
    val isWebSourcesEnabled: Boolean = true,
    val isUpdatingChatFeedEnabled: Boolean = false,
    val chatFeedBaseUrl: String = "",
    val chatFeedVersion: String = "",
    val chatFeedManifestFileName: String = "",
    val isUploadingImagesEnabled: Boolean = false,
    val isUploadingImagesOnlyEnabled: Boolean = false,
    val isThreeScreensChatModeEnabled: Boolean = false,
    val isMessageContextEnabled: Boolean = true,
    val isMessageLinksEnabled: Boolean = true,
)
