/*
 * Starts a draft order from string station, column and fuel IDs.
 */
package ru.selranex.dgismobile.gassdk.core.models.order

data class GasOrderNewDraftRequest(
    val stationId: String,
    val columnId: String,
    val fuelId: String,
    val request: GasOrderRequest,
)
