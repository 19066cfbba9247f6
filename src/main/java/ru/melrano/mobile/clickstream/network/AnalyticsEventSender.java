package ru.melrano.mobile.clickstream.network;

/**
 * Sends analytics requests to the network and reports each outcome to one listener.
 */
public interface AnalyticsEventSender {

    interface OnEventSentListener {
        void eventSent(SberbankAnalyticsNetworkResult result);
    }

    void onEventSent(OnEventSentListener listener);

    void sendToNetwork(SberbankAnalyticsRequest request);
}
