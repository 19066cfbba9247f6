/*
 * Turns each error-screen call into exactly one event on the shared AnalyticManager, under a fixed
 * name of the form error_<kind>_<action>. Show events carry a parameter map keyed by station_id,
 * column_id, fuel_id and price fields, while tap events carry only the name. The class keeps no
 * state of its own, so calls may come in any order.
 */
package ru.selranex.dgismobile.gassdk.ui.common.analytics.errors

import ru.selranex.dgismobile.gassdk.ui.common.analytics.base.AnalyticManager

class AnalyticErrorManagerImpl(
    private val analyticManager: AnalyticManager,
) : AnalyticErrorManager {

    override fun noAvailableColumnsShow(stationId: String) {
        analyticManager.sendEvent(
            name = "error_noAvailableColumns_show",
            params = mapOf("station_id" to stationId),
        )
    }

    override fun noAvailableColumnsSearchTap() {
        // Uses the positional form of sendEvent with no params, which behaves the same as the
        // calls below that pass name by name.
        analyticManager.sendEvent("error_noAvailableColumns_search_tap")
    }

    override fun noAvailableColumnsExitTap() {
        analyticManager.sendEvent("error_noAvailableColumns_exit_tap")
    }

    override fun noNetworkShow() {
        analyticManager.sendEvent(name = "error_noNetwork_show")
    }

    override fun noNetworkRetryTap() {
        analyticManager.sendEvent(name = "error_noNetwork_retry_tap")
    }

    override fun noNetworkExitTap() {
        analyticManager.sendEvent(name = "error_noNetwork_exit_tap")
    }

    override fun unknownShow(
        stationId: String?,
        columnId: String?,
        fuelId: String?,
        pricePlan: Double?,
        priceFact: Double?
    ) {
        // Every key always goes into the map even when its argument is null, so a missing value
        // reaches AnalyticManager as a null entry rather than as an absent key. Only this event
        // includes price_fact.
        analyticManager.sendEvent(
            name = "error_unknown_show",
            params = mapOf(
                "station_id" to stationId,
                "column_id" to columnId,
                "fuel_id" to fuelId,
                "price_plan" to pricePlan,
                "price_fact" to priceFact,
            ),
        )
    }

    override fun unknownRetryTap() {
        analyticManager.sendEvent(name = "error_unknown_retry_tap")
    }

    override fun unknownCancelTap() {
        analyticManager.sendEvent(name = "error_unknown_cancel_tap")
    }

    override fun unknownExitTap() {
        analyticManager.sendEvent(name = "error_unknown_exit_tap")
    }

    override fun badEmailShow(
        stationId: String?,
        columnId: String?,
        fuelId: String?,
        pricePlan: Double?
    ) {
        // Uses the same keys as unknownShow minus price_fact. Any argument left at its null
        // default appears as a null entry.
        analyticManager.sendEvent(
            name = "error_badEmail_show",
            params = mapOf(
                "station_id" to stationId,
                "column_id" to columnId,
                "fuel_id" to fuelId,
                "price_plan" to pricePlan,
            ),
        )
    }

    override fun badEmailUpdateTap() {
        // The string sent is updateEmail, not the method's name, and that string is all
        // AnalyticManager sees.
        analyticManager.sendEvent(name = "error_badEmail_updateEmail_tap")
    }

    override fun badEmailNoCheckTap() {
        analyticManager.sendEvent(name = "error_badEmail_noCheck_tap")
    }

    /**
     * The ids are non-null here, so price_plan is the only entry that can be null.
     */
    override fun paymentFailedShow(stationId: String, columnId: String, fuelId: String, pricePlan: Double?) {
        analyticManager.sendEvent(
            name = "error_paymentFailed_show",
            params = mapOf(
                "station_id" to stationId,
                "column_id" to columnId,
                "fuel_id" to fuelId,
                "price_plan" to pricePlan,
            ),
        )
    }

    override fun paymentFailedRetryTap() {
        analyticManager.sendEvent("error_paymentFailed_retry_tap")
    }

    /**
     * Builds the same four-key map as paymentFailedShow. Only the event name differs.
     */
    override fun orderRejectedShow(stationId: String, columnId: String, fuelId: String, pricePlan: Double?) {
        analyticManager.sendEvent(
            name = "error_orderRejected_show",
            params = mapOf(
                "station_id" to stationId,
                "column_id" to columnId,
                "fuel_id" to fuelId,
                "price_plan" to pricePlan,
            ),
        )
    }

    override fun orderRejectedCloseTap() {
        analyticManager.sendEvent("error_orderRejected_close_tap")
    }
}
