/*
 * Sets up the assistant session from a base URL, a terms-of-service URL and an entry point. The
 * base URL is normalized first and saved with the other connection values, and the settings are
 * then read back. Those settings, together with bundled assets and the injected network, analytics
 * and session collaborators, form one AssistantConfig for a newly created session. After
 * initialization a link handler is attached and the session status is checked. Any exception
 * thrown along the way, including a failed status check, is returned as a failed Result instead of
 * being thrown.
 */
package ru.selranex.ai.agent.implementation

import ru.tordabex.mobile.core.assistantb2c.sdk.session.AssistantSession
import ru.tordabex.mobile.core.assistantb2c.sdk.design.DesignResources
import ru.tordabex.mobile.core.assistantb2c.sdk.design.DesignSystem
import ru.tordabex.mobile.core.assistantb2c.sdk.status.InitStatus
import ru.tordabex.mobile.core.assistantb2c.sdk.links.LinkOpener
import ru.tordabex.mobile.core.assistantb2c.sdk.config.AssistantConfig
import ru.tordabex.mobile.core.assistantb2c.sdk.localization.Localization
import ru.tordabex.mobile.core.assistantb2c.sdk.sessionmanager.SessionRenewer
import ru.tordabex.mobile.core.assistantb2c.sdk.router.Router
import ru.tordabex.mobile.core.assistantb2c.sdk.storage.LocalStore
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import ru.tordabex.mobile.core.assistantb2c.sdk.http.AssistantHttpClient
import ru.tordabex.mobile.core.assistantb2c.sdk.http.HttpTimeouts
import ru.tordabex.mobile.core.assistantb2c.sdk.environment.EnvironmentConfiguration
import ru.selranex.ai.agent.api.IInitializeInteractor
import ru.selranex.ai.agent.api.ISettingsRepository
import ru.selranex.ai.agent.integration.analytics.AnalyticsPlugin
import ru.selranex.ai.agent.integration.network.AssistantHeadersModifier
import ru.selranex.ai.agent.integration.network.MultipartBuilderImpl
import ru.selranex.dgismobile.R
import ru.selranex.dgismobile.GrymMobileActivity
import ru.tordabex.mobile.core.assistantb2c.sdk.fonts.FontEntry
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * Keeps no mutable state of its own: every call to initialize builds and configures a separate
 * AssistantSession from the injected collaborators.
 */
class InitializeInteractor(
    private val context: Context,
    private val httpClient: AssistantHttpClient,
    private val timeouts: HttpTimeouts,
    private val settingsRepository: ISettingsRepository,
    private val assistantHeadersModifier: AssistantHeadersModifier,
    private val analyticsPlugin: AnalyticsPlugin,
    private val sessionManager: SessionRenewer,
    private val environmentConfiguration: EnvironmentConfiguration
) : IInitializeInteractor {

    /**
     * runCatching wraps the whole sequence, so a missing asset, a repository error or the final
     * check all come back as Result.failure.
     */
    override suspend fun initialize(baseUrl: String, termsOfServiceUrl: String, entryPoint: String): Result<Unit> =
        kotlin.runCatching {
            // A base URL without a path gets the default router path appended.
            val hostAndPath = baseUrl.substringAfter("://", baseUrl)
            val withPathBaseUrl = if (hostAndPath.contains("/").not() ||
                hostAndPath.substringAfter("/", hostAndPath).isEmpty()) {
                "${baseUrl.trimEnd('/')}/router/v2/"
            } else {
                // Any URL that already has a path is kept exactly as given, with no trailing slash
                // added.
                baseUrl
            }
            // The write happens before getSettings, so the config below is built from settings
            // read after this update.
            settingsRepository.updateConnectionSettings(
                withPathBaseUrl,
                termsOfServiceUrl,
                entryPoint
            )
            val settings = settingsRepository.getSettings()

            // A new session is created on every call, so each call configures its own instance.
            val session = AssistantSession.create()
            // The design descriptor and localization config are opened from the app's "AI-Agent"
            // assets, and both token payloads are empty JSON objects. themeProvider returns Dark
            // only when the context is a GrymMobileActivity whose last theme was night; every
            // other context gets Light. errorHandler always returns false. Voice recognition is
            // enabled only when the setting is on and the device reports a microphone. An empty
            // terms-of-service URL is passed as null. Three separate LocalStore instances are
            // created for design, localization and the session.
            session.initialize(
                config = AssistantConfig(
                    design = DesignSystem.create(
                        environmentConfiguration = environmentConfiguration,
                        localStore = LocalStore(),
                        resources = DesignResources(
                            descriptor = context.assets.open("AI-Agent/design_system.json"),
                            tokenPayloadLight = "{}".byteInputStream(),
                            tokenPayloadDark = "{}".byteInputStream()
                        ),
                        fonts = mapOf(
                            "SB Sans Text" to listOf(
                                FontEntry(R.font.sb_sans_text_semibold, FontWeight.SemiBold, FontStyle.Normal),
                                FontEntry(R.font.sb_sans_text_regular, FontWeight.Normal, FontStyle.Normal),
                                FontEntry(R.font.sb_sans_text_medium, FontWeight.Medium, FontStyle.Normal)
                            ),
                            "SB Sans Display" to listOf(
                                FontEntry(R.font.sb_sans_display_bold, FontWeight.Bold, FontStyle.Normal),
                                FontEntry(R.font.sb_sans_display_semibold, FontWeight.SemiBold, FontStyle.Normal),
                                FontEntry(R.font.sb_sans_display_medium, FontWeight.Medium, FontStyle.Normal)
                            )
                        ),
                        themeProvider = { context ->
                            (context as? GrymMobileActivity)?.let { activity ->
                                if (activity.themeManager.isLastThemeNight) DesignSystem.Theme.Dark else DesignSystem.Theme.Light
                            } ?: DesignSystem.Theme.Light
                        }
                    ),
                    localization = Localization.create(
                        environmentConfiguration = environmentConfiguration,
                        localStore = LocalStore(),
                        localization = context.assets.open("AI-Agent/localization_config.json")
                    ),
                    network = AssistantConfig.Network(
                        httpClient = httpClient,
                        timeouts = timeouts,
                        headerModifier = assistantHeadersModifier::modify,
                        multipartBuilder = MultipartBuilderImpl(),
                        errorHandler = { _ -> false },
                        cookieHandler = assistantHeadersModifier::setCookie,
                        router = Router.Config(
                            baseUrl = settings.routerBaseUrl,
                            userAgentMarker = "2GIS_ANDROID_GUEST"
                        )
                    ),
                    environmentConfiguration = environmentConfiguration,
                    analytics = AssistantConfig.Analytics(handler = analyticsPlugin::dispatch),
                    features = AssistantConfig.Features(
                        settings.remoteConfig,
                        null,
                        isChatFeedEnabled = true,
                        isVoiceRecognitionEnabled = settings.voiceRecognitionEnabled &&
                                context.packageManager.hasSystemFeature(PackageManager.FEATURE_MICROPHONE),
                        isVoiceInteractionEnabled = settings.voiceInteractionEnabled,
                        isVoiceOverEnabled = settings.voiceOverEnabled,
                        isMultipleChatsEnabled = settings.isUpdatingChatFeedEnabled,
                        chatFeedBaseUrl = settings.chatFeedBaseUrl,
                        chatFeedManifestFileName = settings.chatFeedManifestFileName,
                        chatFeedVersion = settings.chatFeedVersion,
                        salutAssetsUrl = settings.saluteAssetsUrl,
                        isHealthCheckMetricsTrackEnabled = true,
                        isWebSourcesEnabled = settings.isWebSourcesEnabled,
                        isUploadingImagesEnabled = settings.isUploadingImagesEnabled,
                        isUploadingImagesOnlyEnabled = settings.isUploadingImagesOnlyEnabled,
                        isGalleryEnabled = false,
                        isMessageContextEnabled = settings.isMessageContextEnabled,
                        termsOfServiceUrl = settings.termsOfServiceUrl.takeIf { it.isNotEmpty() },
                    )
                ),
                sessionManager = sessionManager,
                context = context,
                localStore = LocalStore(),
                environment = emptyMap()
            )

            // The handler is attached only after initialize returns, and it is the only link
            // behaviour this code configures.
            session.setLinkHandler(object : LinkOpener {
                override suspend fun openLink(context: Context, url: String): Boolean {
                    // Prefer handling the link inside this app, otherwise fall back to any app that can open it.
                    val uri = Uri.parse(url)
                    // setPackage limits intent resolution to activities of this app, so a match
                    // means the app can open the URI itself.
                    val intent = Intent(Intent.ACTION_VIEW, uri).apply { setPackage(context.packageName) }
                    if (context.packageManager.resolveActivity(intent, 0) != null) {
                        // When the context is an Activity, back handling runs on it before the
                        // in-app target starts.
                        if (context is Activity) context.onBackPressed()
                        context.startActivity(intent)
                    } else {
                        val browserIntent = Intent(Intent.ACTION_VIEW, uri)
                        // The fallback intent has no package restriction, and it is started only
                        // if some activity resolves it, so startActivity is never called without a
                        // target.
                        if (browserIntent.resolveActivity(context.packageManager) != null) {
                            context.startActivity(browserIntent)
                        }
                    }
                    // Returns true on every path, including when neither intent resolves and
                    // nothing is opened.
                    return true
                }
            })
            // The status is read once, right after setup. Any value other than Ready makes check
            // throw IllegalStateException with this message, which runCatching turns into the
            // returned failure.
            check(session.status.current.invoke() == InitStatus.Ready) {
                "Assistant initialization failed"
            }
        }
}
