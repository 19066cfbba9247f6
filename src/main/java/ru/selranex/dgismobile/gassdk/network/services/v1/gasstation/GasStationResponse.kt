/*
 * Holds one station DTO read by kotlinx.serialization; the station field has no default, so it is
 * required.
 */
package ru.selranex.dgismobile.gassdk.network.services.v1.gasstation

import kotlinx.serialization.Serializable

import ru.selranex.dgismobile.gassdk.network.services.dto.gasstation.GasStationApi

@Serializable
class GasStationResponse(
    val station: GasStationApi
)
