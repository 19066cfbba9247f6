/*
 * Converts purchase money figures into revenue events on AnalyticManager, with fuelId as the
 * product and the same station/column/fuel parameter map every time. Prices are divided by
 * PRICE_COEFFICIENT, and quantities are multiplied by it and then truncated to Int. Refunds go out
 * with a negated price and the refund type, and payments go out with the income type.
 */
package ru.selranex.dgismobile.gassdk.ui.common.analytics.payment

import ru.selranex.dgismobile.gassdk.ui.common.analytics.base.AnalyticManager

class AnalyticRevenueManagerImpl(
    private val analyticManager: AnalyticManager,
) : AnalyticRevenueManager {

    override fun finalScreenShown(
        amount: Double,
        paid: Double?,
        refund: Double,
        stationId: String,
        columnId: String,
        fuelId: String,
    ) {
        // Quantity is the unpaid part times 100. For example, amount 500.0 and paid 450.0 give
        // 5000, and a null paid counts as 0.0, so the whole amount is used. A refund of 5000.0
        // gives price -50.0.
        analyticManager.sendRevenueEvent(
            productId = fuelId,
            price = -refund / PRICE_COEFFICIENT,
            revenueType = REFUND_TYPE,
            quantity = ((amount - (paid ?: 0.0)) * PRICE_COEFFICIENT).toInt(),
            params = mapOf(
                STATION_ID to stationId,
                COLUMN_ID to columnId,
                FUEL_ID to fuelId,
            ),
        )
    }

    override fun fixPayment(
        amount: Double,
        income: Double,
        stationId: String,
        columnId: String,
        fuelId: String,
    ) {
        // For example, income 12000.0 gives price 120.0, and amount 30.5 gives quantity 3050.
        // toInt drops any fractional remainder.
        analyticManager.sendRevenueEvent(
            productId = fuelId,
            price = income / PRICE_COEFFICIENT,
            revenueType = INCOME_TYPE,
            quantity = (amount * PRICE_COEFFICIENT).toInt(),
            params = mapOf(
                STATION_ID to stationId,
                COLUMN_ID to columnId,
                FUEL_ID to fuelId,
            ),
        )
    }

    override fun error(
        amount: Double,
        refund: Double,
        stationId: String,
        columnId: String,
        fuelId: String,
    ) {
        // Works like finalScreenShown, except that quantity uses the full amount with no payment
        // subtracted.
        analyticManager.sendRevenueEvent(
            productId = fuelId,
            price = -refund / PRICE_COEFFICIENT,
            revenueType = REFUND_TYPE,
            quantity = (amount * PRICE_COEFFICIENT).toInt(),
            params = mapOf(
                STATION_ID to stationId,
                COLUMN_ID to columnId,
                FUEL_ID to fuelId,
            ),
        )
    }

    companion object {
        private const val PRICE_COEFFICIENT = 100.0
        private const val INCOME_TYPE = "income"
        private const val REFUND_TYPE = "refund"

        private const val STATION_ID = "station_id"
        private const val COLUMN_ID = "column_id"
        private const val FUEL_ID = "fuel_id"
    }
}
