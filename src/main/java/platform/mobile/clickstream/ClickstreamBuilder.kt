package platform.mobile.clickstream

import android.content.Context
import android.os.Build
import okhttp3.OkHttpClient
import platform.mobile.clickstream.models.meta.ClickstreamMeta
import platform.mobile.clickstream.params.SessionParams
import ru.melrano.mobile.clickstream.configuration.SberbankAnalyticsConfigurator
import ru.melrano.mobile.clickstream.network.OkHttpAnalyticsEventSender
import ru.melrano.mobile.clickstream.network.SberbankAnalyticsNetworkGatewayImpl
import ru.melrano.mobile.clickstream.network.parser.AnalyticsJacksonParser
import java.util.Locale

/**
 * Builds a Clickstream client for the app's API key, sending events to [url]. The client starts
 * disabled unless [config] is enabled before [build].
 */
class ClickstreamBuilder(
    context: Context,
    private val apiKey: String,
    url: String,
    crashUrl: String,
) {
    private val context: Context = context.applicationContext ?: context

    val config = ClickstreamConfig(url, crashUrl)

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
        val params = SessionParams()
        return Clickstream(config, identifiers, params, EventSender(config, identifiers, params, gateway))
    }

    private companion object {
        const val SDK_VERSION = "1.0"
    }
}
