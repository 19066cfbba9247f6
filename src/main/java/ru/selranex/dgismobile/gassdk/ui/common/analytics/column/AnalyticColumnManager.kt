/*
 * Column-screen analytics: each method is one user action or screen event, carrying a station id
 * and optional column or user details.
 */
package ru.selranex.dgismobile.gassdk.ui.common.analytics.column

interface AnalyticColumnManager {
    fun columnsCloseTap(stationId: String)

    fun columnsColumnTap(
        stationId: String,
        columnId: String,
    )

    fun columnsHelpTap()

    fun columnsLoad(
        stationId: String,
        email: String? = null,
        userId: String? = null,
        sessionId: String? = null,
    )

    fun columnsProfileTap()

    fun columnsShow(stationId: String)
}
