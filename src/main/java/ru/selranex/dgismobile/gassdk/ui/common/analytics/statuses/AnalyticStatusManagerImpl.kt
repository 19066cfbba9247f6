/*
 * Turns each status-screen call into one event sent through the injected AnalyticManager and keeps
 * no state of its own. Each stage method sends a fixed snake_case event name with a map keyed
 * station_id, column_id, fuel_id and price, built from its arguments. completedShow sends
 * price_plan and price_fact in place of price, and completedFinishTap sends only an event name.
 */
package ru.selranex.dgismobile.gassdk.ui.common.analytics.statuses

import ru.selranex.dgismobile.gassdk.ui.common.analytics.base.AnalyticManager

class AnalyticStatusManagerImpl(private val analyticManager: AnalyticManager) :
    AnalyticStatusManager {
    /**
     * The other stage methods repeat this shape and differ only in the event name, so a new stage
     * needs a matching interface method and its own distinct name string here.
     */
    override fun fuelingConnectingShow(
        stationId: String,
        columnId: String,
        fuelId: String,
        price: Double
    ) = analyticManager.sendEvent(
        "fueling_connecting_show", mapOf(
            "station_id" to stationId,
            "column_id" to columnId, "fuel_id" to fuelId, "price" to price
        )
    )

    override fun fuelingConnectingCancel(
        stationId: String,
        columnId: String,
        fuelId: String,
        price: Double
    ) = analyticManager.sendEvent(
        "fueling_connecting_cancel", mapOf(
            "station_id" to stationId,
            "column_id" to columnId, "fuel_id" to fuelId, "price" to price
        )
    )

    override fun fuelingInsertShow(
        stationId: String,
        columnId: String,
        fuelId: String,
        price: Double
    ) = analyticManager.sendEvent(
        "fueling_insert_show", mapOf(
            "station_id" to stationId,
            "column_id" to columnId, "fuel_id" to fuelId, "price" to price
        )
    )

    override fun fuelingInsertCancel(
        stationId: String,
        columnId: String,
        fuelId: String,
        price: Double
    ) = analyticManager.sendEvent(
        "fueling_insert_cancel", mapOf(
            "station_id" to stationId,
            "column_id" to columnId, "fuel_id" to fuelId, "price" to price
        )
    )

    override fun fuelingAmountShow(
        stationId: String,
        columnId: String,
        fuelId: String,
        price: Double
    ) = analyticManager.sendEvent(
        "fueling_amount_show", mapOf(
            "station_id" to stationId, "column_id" to columnId,
            "fuel_id" to fuelId, "price" to price
        )
    )

    override fun fuelingAmountCancel(
        stationId: String,
        columnId: String,
        fuelId: String,
        price: Double
    ) = analyticManager.sendEvent(
        "fueling_amount_cancel", mapOf(
            "station_id" to stationId, "column_id" to columnId,
            "fuel_id" to fuelId, "price" to price
        )
    )

    override fun fuelingProgressShow(
        stationId: String,
        columnId: String,
        fuelId: String,
        price: Double
    ) = analyticManager.sendEvent(
        "fueling_progress_show", mapOf(
            "station_id" to stationId, "column_id" to columnId,
            "fuel_id" to fuelId, "price" to price
        )
    )

    /**
     * Cancel events use the same keys as the show event of their stage, so the two can be told
     * apart only by the event name.
     */
    override fun fuelingProgressCancel(
        stationId: String,
        columnId: String,
        fuelId: String,
        price: Double
    ) = analyticManager.sendEvent(
        "fueling_progress_cancel", mapOf(
            "station_id" to stationId, "column_id" to columnId,
            "fuel_id" to fuelId, "price" to price
        )
    )

    /**
     * priceFact is put into the map even when it is null, so the price_fact key is always present
     * and its value may be null. How a null value is sent depends on AnalyticManager.
     */
    override fun completedShow(
        stationId: String,
        columnId: String,
        fuelId: String,
        pricePlan: Double,
        priceFact: Double?
    ) = analyticManager.sendEvent(
        "completed_show",
        mapOf(
            "station_id" to stationId,
            "column_id" to columnId,
            "fuel_id" to fuelId,
            "price_plan" to pricePlan,
            "price_fact" to priceFact
        )
    )

    /**
     * Uses the sendEvent form that takes only a name, so this event has no parameters, unlike
     * completedShow.
     */
    override fun completedFinishTap() {
        analyticManager.sendEvent("completed_finish_tap")
    }
}
