package ru.prirario.mobile.payment.sdk.threeds.impl.activity;

/**
 * Interface of refreshable UI
 */
interface IRefreshable {

    /**
     * Whether the screen is in its refreshed state; initViews branches on it.
     */
    boolean isRefreshUI();

    /**
     * Refresh UI
     */
    void refreshUI();
}
