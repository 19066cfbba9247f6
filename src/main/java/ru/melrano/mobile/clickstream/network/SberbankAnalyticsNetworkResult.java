package ru.melrano.mobile.clickstream.network;

import ru.melrano.mobile.clickstream.models.data.AnalyticsRequestBean;

/**
 * The batch that was sent and whether the server accepted it.
 */
public class SberbankAnalyticsNetworkResult {

    private final AnalyticsRequestBean mRequestBean;
    private boolean mWasSuccessfulSent;

    public SberbankAnalyticsNetworkResult(AnalyticsRequestBean requestBean) {
        mRequestBean = requestBean;
    }

    public AnalyticsRequestBean getRequestBean() {
        return mRequestBean;
    }

    public boolean wasSuccessfulSent() {
        return mWasSuccessfulSent;
    }

    public void setWasSuccessfulSent(boolean wasSuccessfulSent) {
        mWasSuccessfulSent = wasSuccessfulSent;
    }
}
