package platform.mobile.clickstream

import platform.mobile.clickstream.logging.Logger
import platform.mobile.clickstream.models.data.ClickstreamEvent
import platform.mobile.clickstream.params.SessionParams
import platform.mobile.clickstream.transport.HttpAnalyticsRequest
import ru.melrano.mobile.clickstream.gateways.SberbankAnalyticsNetworkGateway
import ru.melrano.mobile.clickstream.models.data.AnalyticsRequestBean
import ru.melrano.mobile.clickstream.network.callbacks.OnEventsSendedCallback
import ru.melrano.mobile.clickstream.network.parser.AnalyticsJacksonParser
import java.io.ByteArrayOutputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException

/**
 * Sends each event as one request, stamped with the current meta and session params. With an
 * app transport in the config (config.eventSender) the request goes through it to config.url, one
 * at a time on a worker thread, and a refused request is sent again up to config.luaThreshold
 * times; otherwise the SDK's network gateway sends it. Events given while the client is disabled
 * or stopped are dropped.
 */
class ClickstreamSender(
    private val config: ClickstreamConfig,
    private val identifiers: Identifiers,
    private val params: SessionParams,
    private val gateway: SberbankAnalyticsNetworkGateway,
) {
    private val parser = AnalyticsJacksonParser()

    private val worker: ExecutorService = Executors.newSingleThreadExecutor { Thread(it, THREAD_NAME) }

    @Volatile
    private var stopped = false

    init {
        gateway.setEventsSendedCallback(object : OnEventsSendedCallback {
            override fun onEventsSendedSuccess(requestBean: AnalyticsRequestBean) {
                Logger.debug(TAG, "Sent ${requestBean.data.size} event(s)")
            }

            override fun onEventsSendedFailure(requestBean: AnalyticsRequestBean) {
                Logger.warn(TAG, "Failed to send ${requestBean.data.size} event(s)")
            }
        })
    }

    fun send(event: ClickstreamEvent) {
        if (!config.enabled || stopped) {
            Logger.debug(TAG, "Clickstream disabled, event ${event.eventAction} dropped")
            return
        }
        val bean = AnalyticsRequestBean(identifiers.meta, params.profile, listOf(event.data))
        val transport = config.eventSender
        if (transport == null) {
            gateway.sendEventToNetwork(bean)
            return
        }
        val body = ByteArrayOutputStream().also { parser.serialize(it, bean) }.toString(Charsets.UTF_8.name())
        val request = HttpAnalyticsRequest(config.url, emptyMap(), HttpAnalyticsRequest.Body(body))
        try {
            worker.execute {
                var attempt = 0
                while (transport.send(request) !in SUCCESS && attempt < config.luaThreshold && !stopped) {
                    attempt++
                }
            }
        } catch (e: RejectedExecutionException) {
            Logger.debug(TAG, "Clickstream stopped, event ${event.eventAction} dropped")
        }
    }

    /** Sensitive events travel the same way; their category tells the server. */
    fun sendSensitive(event: ClickstreamEvent) {
        send(event)
    }

    /** Crash events go only when crash handling is on. */
    fun sendCrash(event: ClickstreamEvent) {
        if (config.crashEvents.enabled) send(event)
    }

    fun updateUrl(url: String) {
        config.url = url
        gateway.setUrl(url)
    }

    /** Stops sending; events given afterwards are dropped. */
    fun stop() {
        stopped = true
        worker.shutdown()
    }

    /** Events are not stored on the device, so there is nothing to release. */
    fun releaseDatabase() = Unit

    private companion object {
        const val TAG = "ClickstreamSender"
        const val THREAD_NAME = "Clickstream Sender"
        val SUCCESS = 200..299
    }
}
