/*
 * Holds one station column, whose fuel ids are read from the JSON key fuels.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.gasstation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class GasStationColumnApi(
    val id: String,
    val name: String,
    @SerialName("fuels") val fuelIds: List<String>,
    val flags: GasStationColumnFlagsApi,
)
