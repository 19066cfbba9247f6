/*
 * Builds a GasStationColumn from a column DTO paired with the station's full fuel list, keeping
 * only the fuels that the column lists.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.gasstation

import ru.selranex.dgismobile.gassdk.core.models.gasstation.GasStationColumn
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.dto.gasstation.FuelApi
import ru.selranex.dgismobile.gassdk.network.services.dto.gasstation.GasStationColumnApi

/**
 * The pair input lets a column resolve its fuelIds against fuels that are defined once at station
 * level.
 */
object GasStationColumnFromApi : Mapper<Pair<GasStationColumnApi, List<FuelApi>>, GasStationColumn> {
    override fun map(from: Pair<GasStationColumnApi, List<FuelApi>>): GasStationColumn = with(from) {
        // Example: station fuels with ids 1, 2 and 3 and a column with fuelIds [1, 3] give the
        // fuels with ids 1 and 3, in the station list's order; an id missing from the station list
        // adds nothing.
        GasStationColumn(
            id = first.id,
            name = first.name,
            fuels = FuelFromApi.map(second.filter { it.id in first.fuelIds }),
            flags = GasStationFlagsFromApi.map(first.flags)
        )
    }
}
