/*
 * Declares the analytics events for error screens. Each error kind (no available columns, no
 * network, unknown, bad email, payment failed, order rejected) has one show call and one or more
 * tap calls for its buttons.
 */
package ru.selranex.dgismobile.gassdk.ui.common.analytics.errors

interface AnalyticErrorManager {

    fun noAvailableColumnsShow(stationId: String)

    fun noAvailableColumnsSearchTap()

    fun noAvailableColumnsExitTap()

    fun noNetworkShow()

    fun noNetworkRetryTap()

    fun noNetworkExitTap()

    /**
     * All context parameters default to null, so a caller can report this error without knowing
     * the station, column, fuel or prices.
     */
    fun unknownShow(
        stationId: String? = null,
        columnId: String? = null,
        fuelId: String? = null,
        pricePlan: Double? = null,
        priceFact: Double? = null,
    )

    fun unknownRetryTap()

    fun unknownCancelTap()

    fun unknownExitTap()

    fun badEmailShow(
        stationId: String? = null,
        columnId: String? = null,
        fuelId: String? = null,
        pricePlan: Double? = null,
    )

    fun badEmailUpdateTap()

    fun badEmailNoCheckTap()

    fun paymentFailedShow(stationId: String, columnId: String, fuelId: String, pricePlan: Double? = null)

    fun paymentFailedRetryTap()

    fun orderRejectedShow(stationId: String, columnId: String, fuelId: String, pricePlan: Double? = null)

    fun orderRejectedCloseTap()
}
