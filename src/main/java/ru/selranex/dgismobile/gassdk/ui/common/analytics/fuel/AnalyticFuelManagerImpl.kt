/*
 * Maps each fuel-screen call to one AnalyticManager event named fuels_<action>. Calls tied to a
 * station and column send those as string parameters, while the help and profile taps send none.
 */
package ru.selranex.dgismobile.gassdk.ui.common.analytics.fuel

import ru.selranex.dgismobile.gassdk.ui.common.analytics.base.AnalyticManager

class AnalyticFuelManagerImpl(
    private val analyticManager: AnalyticManager,
) : AnalyticFuelManager {

    override fun fuelsShow(
        stationId: String,
        columnId: String,
    ) {
        analyticManager.sendEvent(
            name = "fuels_show",
            params = mapOf(
                "station_id" to stationId,
                "column_id" to columnId,
            ),
        )
    }

    override fun fuelsFuelTap(
        stationId: String,
        columnId: String,
        fuelId: String,
    ) {
        // The only fuel event that reports fuel_id, identifying which fuel was picked at that
        // column.
        analyticManager.sendEvent(
            name = "fuels_fuel_tap",
            params = mapOf(
                "station_id" to stationId,
                "column_id" to columnId,
                "fuel_id" to fuelId,
            ),
        )
    }

    override fun fuelsHelpTap() {
        analyticManager.sendEvent(name = "fuels_help_tap")
    }

    override fun fuelsProfileTap() {
        analyticManager.sendEvent(name = "fuels_profile_tap")
    }

    override fun fuelsBackTap(
        stationId: String,
        columnId: String,
    ) {
        // Sends the same two keys as fuelsShow, under a different event name.
        analyticManager.sendEvent(
            name = "fuels_back_tap",
            params = mapOf(
                "station_id" to stationId,
                "column_id" to columnId,
            ),
        )
    }

}
