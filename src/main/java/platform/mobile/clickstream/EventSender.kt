package platform.mobile.clickstream

import platform.mobile.clickstream.logging.Logger
import platform.mobile.clickstream.models.data.ClickstreamEvent
import platform.mobile.clickstream.params.SessionParams
import ru.melrano.mobile.clickstream.gateways.SberbankAnalyticsNetworkGateway
import ru.melrano.mobile.clickstream.models.data.AnalyticsRequestBean
import ru.melrano.mobile.clickstream.network.callbacks.OnEventsSendedCallback

/**
 * Sends each event as one request, stamped with the current meta and session params. Events given
 * while the client is disabled are dropped.
 */
class EventSender(
    private val config: ClickstreamConfig,
    private val identifiers: Identifiers,
    private val params: SessionParams,
    private val gateway: SberbankAnalyticsNetworkGateway,
) {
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
        if (!config.enabled) {
            Logger.debug(TAG, "Clickstream disabled, event ${event.eventAction} dropped")
            return
        }
        gateway.sendEventToNetwork(AnalyticsRequestBean(identifiers.meta, params.profile, listOf(event.data)))
    }

    private companion object {
        const val TAG = "ClickstreamEventSender"
    }
}
