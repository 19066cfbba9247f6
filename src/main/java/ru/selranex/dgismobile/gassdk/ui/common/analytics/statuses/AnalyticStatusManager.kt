/*
 * Declares the analytics calls for the fueling status screens. Each of four fueling stages
 * (connecting, insert, amount, progress) has a show and a cancel event carrying station, column,
 * fuel and price, and the completion screen has its own two events.
 */
package ru.selranex.dgismobile.gassdk.ui.common.analytics.statuses

interface AnalyticStatusManager {
    fun fuelingConnectingShow(stationId: String, columnId: String, fuelId: String, price: Double)
    fun fuelingConnectingCancel(stationId: String, columnId: String, fuelId: String, price: Double)
    fun fuelingInsertShow(stationId: String, columnId: String, fuelId: String, price: Double)
    fun fuelingInsertCancel(stationId: String, columnId: String, fuelId: String, price: Double)
    fun fuelingAmountShow(stationId: String, columnId: String, fuelId: String, price: Double)
    fun fuelingAmountCancel(stationId: String, columnId: String, fuelId: String, price: Double)
    fun fuelingProgressShow(stationId: String, columnId: String, fuelId: String, price: Double)
    fun fuelingProgressCancel(stationId: String, columnId: String, fuelId: String, price: Double)

    /**
     * Unlike the stage events, carries a planned price and an actual price that may be null.
     */
    fun completedShow(
        stationId: String,
        columnId: String,
        fuelId: String,
        pricePlan: Double,
        priceFact: Double?
    )
    fun completedFinishTap()
}
