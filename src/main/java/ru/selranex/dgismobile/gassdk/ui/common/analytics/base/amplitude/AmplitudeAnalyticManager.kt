/*
 * Amplitude-specific counterpart of AnalyticManager with identical signatures, so the generic
 * implementation can delegate one-to-one.
 */
package ru.selranex.dgismobile.gassdk.ui.common.analytics.base.amplitude

interface AmplitudeAnalyticManager {
    fun sendEvent(
        name: String,
        params: Map<String, Any?> = emptyMap(),
    )

    fun sendRevenueEvent(
        productId: String,
        price: Double,
        revenueType: String,
        quantity: Int,
        params: Map<String, Any?> = emptyMap(),
    )
}
