/*
 * Maps each column-screen action to a fixed event name and a parameter map, then passes them to
 * the generic AnalyticManager.
 */
package ru.selranex.dgismobile.gassdk.ui.common.analytics.column

import ru.selranex.dgismobile.gassdk.ui.common.analytics.base.AnalyticManager

class AnalyticColumnManagerImpl(
    private val analyticManager: AnalyticManager,
) : AnalyticColumnManager {
    override fun columnsCloseTap(stationId: String) {
        analyticManager.sendEvent(
            "columns_close_tap",
            mapOf(
                "station_id" to stationId,
            )
        )
    }

    override fun columnsColumnTap(
        stationId: String,
        columnId: String,
    ) {
        analyticManager.sendEvent(
            "columns_column_tap",
            mapOf(
                "station_id" to stationId,
                "column_id" to columnId,
            ),
        )
    }

    /**
     * No map is passed, so the interface's default empty map is used and the event carries no
     * parameters.
     */
    override fun columnsHelpTap() {
        analyticManager.sendEvent(
            "columns_help_tap",
        )
    }

    override fun columnsLoad(
        stationId: String,
        email: String?,
        userId: String?,
        sessionId: String?,
    ) {
        // All four keys are always in the map. Null email, user or session values are then dropped
        // when the Amplitude layer converts the map to JSON.
        analyticManager.sendEvent(
            "columns_load",
            mapOf(
                "station_id" to stationId,
                "email" to email,
                "user_id" to userId,
                "session_id" to sessionId,
            ),
        )
    }

    override fun columnsProfileTap() {
        analyticManager.sendEvent(
            "columns_profile_tap",
        )
    }

    override fun columnsShow(stationId: String) {
        analyticManager.sendEvent(
            "columns_show",
            mapOf(
                "station_id" to stationId,
            ),
        )
    }
}
