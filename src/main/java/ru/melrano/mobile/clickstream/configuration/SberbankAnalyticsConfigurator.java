package ru.melrano.mobile.clickstream.configuration;

import ru.melrano.mobile.clickstream.network.AnalyticsEventSender;

/**
 * What the network gateway is set up with: the sender and the server URL.
 */
public class SberbankAnalyticsConfigurator {

    private final AnalyticsEventSender mSender;
    private final String mUrl;

    public SberbankAnalyticsConfigurator(AnalyticsEventSender sender, String url) {
        mSender = sender;
        mUrl = url;
    }

    public AnalyticsEventSender senderGetter() {
        return mSender;
    }

    public String ulrGetter() {
        return mUrl;
    }
}
