/*
 * Forwards every event and revenue call unchanged to the injected Amplitude manager, so callers
 * depend only on the generic AnalyticManager contract.
 */
package ru.selranex.dgismobile.gassdk.ui.common.analytics.base

import ru.selranex.dgismobile.gassdk.ui.common.analytics.base.amplitude.AmplitudeAnalyticManager

class AnalyticsManagerImpl(
    private val amplitudeAnalyticManager: AmplitudeAnalyticManager,
) : AnalyticManager {
    override fun sendEvent(
        name: String,
        params: Map<String, Any?>,
    ) {
        amplitudeAnalyticManager.sendEvent(name, params)
    }

    /**
     * Arguments keep the same order as the Amplitude contract, so the call below passes them
     * straight through.
     */
    override fun sendRevenueEvent(
        productId: String,
        price: Double,
        revenueType: String,
        quantity: Int,
        params: Map<String, Any?>,
    ) {
        amplitudeAnalyticManager.sendRevenueEvent(
            productId,
            price,
            revenueType,
            quantity,
            params,
        )
    }
}
