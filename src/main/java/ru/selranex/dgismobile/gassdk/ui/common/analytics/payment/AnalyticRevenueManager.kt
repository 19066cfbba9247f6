/*
 * Declares revenue events for a fuel purchase: the final screen, a fixed payment and an error.
 * Each is keyed by station, column and fuel and carries money amounts.
 */
package ru.selranex.dgismobile.gassdk.ui.common.analytics.payment

interface AnalyticRevenueManager {
    fun finalScreenShown(
        amount: Double,
        paid: Double?,
        refund: Double,
        stationId: String,
        columnId: String,
        fuelId: String,
    )

    fun fixPayment(
        amount: Double,
        income: Double,
        stationId: String,
        columnId: String,
        fuelId: String,
    )

    fun error(
        amount: Double,
        refund: Double,
        stationId: String,
        columnId: String,
        fuelId: String,
    )
}
