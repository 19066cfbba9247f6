package ru.tordabex.mobile.core.assistantb2c.sdk.config

import ru.tordabex.mobile.core.assistantb2c.sdk.analytics.AnalyticsEvent
import ru.tordabex.mobile.core.assistantb2c.sdk.design.DesignSystem
import ru.tordabex.mobile.core.assistantb2c.sdk.environment.EnvironmentConfiguration
import ru.tordabex.mobile.core.assistantb2c.sdk.http.AssistantCookie
import ru.tordabex.mobile.core.assistantb2c.sdk.http.AssistantHttpClient
import ru.tordabex.mobile.core.assistantb2c.sdk.http.HttpTimeouts
import ru.tordabex.mobile.core.assistantb2c.sdk.http.ResponseError
import ru.tordabex.mobile.core.assistantb2c.sdk.localization.Localization
import ru.tordabex.mobile.core.assistantb2c.sdk.model.NetworkRequestHeaders
import ru.tordabex.mobile.core.assistantb2c.sdk.multipart.MultipartBuilder
import ru.tordabex.mobile.core.assistantb2c.sdk.router.Router

/** Everything the host hands the assistant SDK when a session is set up. */
class AssistantConfig(
    val design: DesignSystem,
    val localization: Localization,
    val network: Network,
    val environmentConfiguration: EnvironmentConfiguration,
    val analytics: Analytics,
    val features: Features,
) {
    class Network(
        val httpClient: AssistantHttpClient,
        val timeouts: HttpTimeouts,
        val headerModifier: suspend (NetworkRequestHeaders) -> NetworkRequestHeaders,
        val multipartBuilder: MultipartBuilder,
        val errorHandler: (ResponseError) -> Boolean,
        val cookieHandler: (AssistantCookie) -> Boolean,
        val router: Router.Config,
    )

    class Analytics(val handler: (AnalyticsEvent) -> Unit)

    class Features(
        val isRemoteConfigEnabled: Boolean,
        val remoteConfigUrl: String?,
        val isChatFeedEnabled: Boolean,
        val isVoiceRecognitionEnabled: Boolean,
        val isVoiceInteractionEnabled: Boolean,
        val isVoiceOverEnabled: Boolean,
        val isMultipleChatsEnabled: Boolean,
        val chatFeedBaseUrl: String,
        val chatFeedManifestFileName: String,
        val chatFeedVersion: String,
        val salutAssetsUrl: String,
        val isHealthCheckMetricsTrackEnabled: Boolean,
        val isWebSourcesEnabled: Boolean,
        val isUploadingImagesEnabled: Boolean,
        val isUploadingImagesOnlyEnabled: Boolean,
        val isGalleryEnabled: Boolean,
        val isMessageContextEnabled: Boolean,
        val termsOfServiceUrl: String?,
    )
}
