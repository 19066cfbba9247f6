package ru.melrano.mobile.clickstream.network;

/**
 * Receives the outcome of one network send.
 */
interface DefaultSenderCallback {
    void onEventSentCallback(SberbankAnalyticsNetworkResult result);
}
