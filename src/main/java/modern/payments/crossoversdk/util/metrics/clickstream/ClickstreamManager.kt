/*
 * Builds one Clickstream client and keeps its endpoint and key in step with remote config.
 * initializeClickstream builds the client from built-in defaults picked by environment (PROD or
 * any other) and sends its events through NetworkEventSender. updateClickstreamConfig later
 * applies the URL, crash URL and key from the matching stand's CLICKSTREAM entry, falling back
 * field by field to the defaults. It does nothing while no client is held.
 */
package modern.payments.crossoversdk.util.metrics.clickstream

import android.content.Context
import modern.payments.crossoversdk.api.COEnvironment
import modern.payments.crossoversdk.domain.repository.COSettingRepository
import modern.payments.crossoversdk.domain.repository.ConfigRepository
import modern.payments.crossoversdk.util.extension.decodeBase64
import modern.payments.crossoversdk.util.logging.LoggerFacade
import modern.payments.crossoversdk.util.metrics.clickstream.model.ClickstreamConfig
import platform.mobile.clickstream.Clickstream
import platform.mobile.clickstream.ClickstreamBuilder

// Класс-обёртка над лоигикой Clickstream
class ClickstreamManager(
    private val applicationContext: Context,
    private val networkSender: NetworkEventSender,
    private val settingRepository: COSettingRepository,
    private val configRepository: ConfigRepository,
    private val environment: COEnvironment,
) {
    /**
     * The defaults are stored Base64-encoded and are decoded on each use by receiveActualApiKey
     * and receiveActualUrl.
     */
    private companion object {
        const val DEFAULT_API_KEY_IFT =
            "ZDEyZDg2MDcyMzA5NTk2NDc0MWEwOWJhMzc5NjIwZGIxYWM0ODc4NGYzNTEzM2ZmNmNhNWRiNzE0MzExZDI1MAo="
        const val DEFAULT_API_KEY_PROD =
            "YTBkNDJkYjUxYjI3NGIyMDUxMTYzMTEwMWMzZTBiODM4MzYwY2VhMzE4MjU4ZDFmOGExOTJiMTRhOWQ5NWE1Yg=="
        const val DEFAULT_URL_IFT =
            "aHR0cHM6Ly9pZnRtcGNsaWNrc3RyZWFtLnRlc3RvbmxpbmUuc2JlcmJhbmsucnU6ODA5Ny9tZXRyaWNzL2Vjb3N5c3RlbS9zZGstc2Jlci1wYXktaW4tYXBwCg=="
        const val DEFAULT_URL_PROD =
            "aHR0cHM6Ly9leHQuY2xpY2tzdHJlYW0uc2JlcmJhbmsucnUvbWV0cmljcy9lY29zeXN0ZW0vc2RrLXNiZXItcGF5LWluLWFwcA=="
    }

    /**
     * Volatile, so a client stored inside the synchronized initializer is seen by readers that
     * take no lock.
     */
    @Volatile
    private var clickstream: Clickstream? = null

    fun getClickstreamInstance(): Clickstream? = clickstream

    fun updateClickstreamConfig() {
        val actualConfig = getClickstreamConfig()
        if(actualConfig == null) LoggerFacade.log(message = "Clickstream initialized with default params")
        // Copied to a local, so the check and the calls below all use one instance even if
        // finishClickstream clears the field meanwhile.
        val clickstream = this.clickstream
        if (clickstream != null) {
            val url = actualConfig?.url ?: receiveActualUrl()
            val apiKey = actualConfig?.apiKey ?: receiveActualApiKey()
            // The crash URL falls back to the config's main url before the default. For example,
            // an entry with uri set and crashUri null sends crashes to that uri.
            val crashUrl = actualConfig?.crashUrl ?: actualConfig?.url ?: receiveActualUrl()
            clickstream.eventSender.updateUrl(url)
            clickstream.config.crashUrl = crashUrl
            // An empty key keeps the key that was set when the client was built.
            if (apiKey.isNotEmpty()) {
                clickstream.identifiers.setApiKey(apiKey)
            }
        }
    }

    /**
     * Picks the first schema whose stand equals the environment's enum name, then that schema's
     * first service named CLICKSTREAM. Returns null if either one is absent.
     */
    private fun getClickstreamConfig(): ClickstreamConfig? {
        val actualSdkConfig = configRepository.sdkConfig.schemas
            .filterNotNull()
            .firstOrNull { it.stand == environment.name }

        val actualClickstreamConfig = actualSdkConfig?.service
            ?.filterNotNull()
            ?.firstOrNull { it.service == "CLICKSTREAM" }

        return actualClickstreamConfig?.run {
            ClickstreamConfig(
                apiKey = appId,
                url = uri,
                crashUrl = crashUri
            )
        }
    }

    private fun receiveActualApiKey(): String {
        val rawApiKey = when (environment) {
            COEnvironment.PROD -> DEFAULT_API_KEY_PROD
            else -> DEFAULT_API_KEY_IFT
        }
        return rawApiKey.decodeBase64()
    }

    private fun receiveActualUrl(): String {
        val rawUrl = when (environment) {
            COEnvironment.PROD -> DEFAULT_URL_PROD
            else -> DEFAULT_URL_IFT
        }
        return rawUrl.decodeBase64()
    }

    /**
     * The build runs under the instance lock, so concurrent calls do not interleave, and the last
     * call's client is the one kept.
     */
    fun initializeClickstream() = synchronized(this) {
        val builder = ClickstreamBuilder(
            applicationContext,
            receiveActualApiKey(),
            receiveActualUrl(),
            receiveActualUrl()
        ).apply {
            appVersionNumber = "1101"
            appVersion = "1.1.0"

            // Включаем формирование метрик жизненного цикла
            lifecycleEvents = true

            // Отключаем формирование метрик взаимодействия с пользовательским интерфейсом
            config.interactionEvents.enabled = false
            config.events.enabled = false

            // Порог переотправки
            config.luaThreshold = 5

            // Включаем перехват исключений.
            enableCrashHandling = true
            // Включаем запись метрики активности пользователя на экране.
            config.userActivity.enabled = true
        }
        // Routes every event the built client sends through the OkHttp transport.
        builder.config.eventSender = networkSender

        val client = builder.build()
        // The local session id becomes the client's device id.
        val balanceCode = settingRepository.localSessionId
        client.params.update(deviceId = balanceCode)
        clickstream = client
    }

    /**
     * After this, updateClickstreamConfig does nothing until initializeClickstream runs again.
     */
    fun finishClickstream() {
        clickstream?.eventSender?.stop()
        clickstream = null
    }

    fun releaseDB() = clickstream?.eventSender?.releaseDatabase()
}
