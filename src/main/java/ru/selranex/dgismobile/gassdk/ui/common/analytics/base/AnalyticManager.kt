/*
 * Contract for sending named analytics events and revenue events with optional key-value
 * parameters to an analytics backend.
 */
package ru.selranex.dgismobile.gassdk.ui.common.analytics.base

interface AnalyticManager {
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
