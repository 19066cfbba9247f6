/*
 * Assembles the full core GasStation from a GasStationApi, passing the fuels, columns, firm and
 * optional group to the matching mappers.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.gasstation

import ru.selranex.dgismobile.gassdk.core.models.gasstation.GasStation
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.dto.gasstation.GasStationApi
import ru.selranex.dgismobile.gassdk.network.services.mappers.firm.FirmFromApi

object GasStationFromApi : Mapper<GasStationApi, GasStation> {
    /**
     * The station's fuels list is used twice: it is mapped as is for the station, and it is paired
     * with every column so GasStationColumnFromApi can filter it by fuelIds.
     */
    override fun map(from: GasStationApi): GasStation = with(from) {
        // group is nullable in the DTO; ?.let maps it only when it is present and leaves it null
        // otherwise.
        GasStation(
            id = id,
            isOnline = isOnline,
            fuels = FuelFromApi.map(fuels),
            columns = GasStationColumnFromApi.map(columns.map { it to fuels }),
            firm = FirmFromApi.map(firm),
            group = group?.let(GasStationGroupFromApi::map)
        )
    }
}
