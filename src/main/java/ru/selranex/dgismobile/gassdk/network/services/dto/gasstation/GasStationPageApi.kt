/*
 * Wraps a decoded list of gas stations with a separate total count.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.gasstation

import kotlinx.serialization.Serializable

@Serializable
class GasStationPageApi(
    val total: Int,
    val items: List<GasStationApi>
)
