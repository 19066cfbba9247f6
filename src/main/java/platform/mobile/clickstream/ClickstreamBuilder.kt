package platform.mobile.clickstream

import android.content.Context
import android.os.Build
import okhttp3.OkHttpClient
import platform.mobile.clickstream.models.meta.ClickstreamMeta
import platform.mobile.clickstream.models.meta.ClickstreamProfile
import platform.mobile.clickstream.params.SessionParams
import ru.melrano.mobile.clickstream.configuration.SberbankAnalyticsConfigurator
import ru.melrano.mobile.clickstream.network.OkHttpAnalyticsEventSender
import ru.melrano.mobile.clickstream.network.SberbankAnalyticsNetworkGatewayImpl
import ru.melrano.mobile.clickstream.network.parser.AnalyticsJacksonParser
import java.util.Locale

/**
 * Builds a Clickstream client for the app's API key, sending events to [url]; [config] and the app
 * fields below are set before [build].
 */
class ClickstreamBuilder(
    context: Context,
    private val apiKey: String,
    url: String,
    crashUrl: String,
) {
    private val context: Context = context.applicationContext ?: context

    val config = ClickstreamConfig(url, crashUrl)

    var appVersion: String = ""
    var appVersionNumber: String = ""

    var lifecycleEvents: Boolean
        get() = config.lifecycleEvents.enabled
        set(value) { config.lifecycleEvents.enabled = value }

    var enableCrashHandling: Boolean
        get() = config.crashEvents.enabled
        set(value) { config.crashEvents.enabled = value }

    fun build(): Clickstream {
        val meta = ClickstreamMeta(
            apiKey = apiKey,
            sdkVersion = SDK_VERSION,
            deviceVendor = Build.MANUFACTURER.orEmpty(),
            deviceModel = Build.MODEL.orEmpty(),
            operationSystemVersion = Build.VERSION.RELEASE.orEmpty(),
            systemLanguage = Locale.getDefault().toLanguageTag(),
            screenSize = context.resources.displayMetrics.let { "${it.widthPixels}x${it.heightPixels}" },
            applicationName = context.packageName,
            deviceAbi = Build.SUPPORTED_ABIS.firstOrNull().orEmpty(),
        )
        val sender = OkHttpAnalyticsEventSender(OkHttpClient(), AnalyticsJacksonParser())
        val gateway = SberbankAnalyticsNetworkGatewayImpl(SberbankAnalyticsConfigurator(sender, config.url))
        val identifiers = Identifiers(meta)
        val params = SessionParams(ClickstreamProfile(appVersion = appVersion, appVersionNumber = appVersionNumber))
        return Clickstream(config, identifiers, params, ClickstreamSender(config, identifiers, params, gateway))
    }

    private companion object {
        const val SDK_VERSION = "1.0"
    }
}
