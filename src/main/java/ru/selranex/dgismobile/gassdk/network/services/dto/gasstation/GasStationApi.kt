/*
 * Holds a decoded gas station with its fuels, columns, firm and optional group.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.gasstation

import kotlinx.serialization.Serializable
import ru.selranex.dgismobile.gassdk.network.services.dto.firm.FirmApi

/**
 * If the JSON omits isOnline it decodes as false, and an omitted group decodes as null.
 */
@Serializable
class GasStationApi(
    val id: String,
    val isOnline: Boolean = false,
    val fuels: List<FuelApi>,
    val columns: List<GasStationColumnApi>,
    val firm: FirmApi,
    val group: GasStationGroupApi? = null,
)
