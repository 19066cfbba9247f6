/*
 * Compact serializable gas station record holding its fuels, its firm and an optional group.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.gasstation

import kotlinx.serialization.Serializable
import ru.selranex.dgismobile.gassdk.network.services.dto.firm.FirmApi

/**
 * Only group accepts null, and no field has a default value.
 */
@Serializable
class GasStationShortApi(
    val id: String,
    val isOnline: Boolean,
    val fuels: List<FuelApi>,
    val firm: FirmApi,
    val group: GasStationGroupApi?
)
