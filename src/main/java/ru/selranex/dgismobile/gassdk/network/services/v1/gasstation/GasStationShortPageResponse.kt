/*
 * Holds one page of short station DTOs with a total count; missing keys fall back to 0 and an
 * empty list.
 */
package ru.selranex.dgismobile.gassdk.network.services.v1.gasstation

import kotlinx.serialization.Serializable

import ru.selranex.dgismobile.gassdk.network.services.dto.gasstation.GasStationShortApi

@Serializable
class GasStationShortPageResponse(
    val total: Int = 0,
    val items: List<GasStationShortApi> = listOf(),
)
