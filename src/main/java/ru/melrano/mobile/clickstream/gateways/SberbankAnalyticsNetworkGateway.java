package ru.melrano.mobile.clickstream.gateways;

import ru.melrano.mobile.clickstream.models.data.AnalyticsRequestBean;
import ru.melrano.mobile.clickstream.network.callbacks.OnEventsSendedCallback;

/**
 * Passes batches of analytics events to the network.
 */
public interface SberbankAnalyticsNetworkGateway {
    void sendEventToNetwork(AnalyticsRequestBean analyticsRequestBean);

    void setEventsSendedCallback(OnEventsSendedCallback eventsSendedCallback);

    void setUrl(String url);
}
