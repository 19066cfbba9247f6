package ru.melrano.mobile.clickstream.network.callbacks;

import ru.melrano.mobile.clickstream.models.data.AnalyticsRequestBean;

/**
 * Told, for each batch given to the gateway, whether the server took it.
 */
public interface OnEventsSendedCallback {
    void onEventsSendedSuccess(AnalyticsRequestBean requestBean);

    void onEventsSendedFailure(AnalyticsRequestBean requestBean);
}
