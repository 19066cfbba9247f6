/*
 * Declares the fuel-selection screen events. Show and back carry station and column, and a fuel
 * tap adds the fuel id.
 */
package ru.selranex.dgismobile.gassdk.ui.common.analytics.fuel

interface AnalyticFuelManager {
    fun fuelsShow(
        stationId: String,
        columnId: String,
    )

    fun fuelsFuelTap(
        stationId: String,
        columnId: String,
        fuelId: String,
    )

    fun fuelsHelpTap()

    fun fuelsProfileTap()

    fun fuelsBackTap(
        stationId: String,
        columnId: String,
    )
}
