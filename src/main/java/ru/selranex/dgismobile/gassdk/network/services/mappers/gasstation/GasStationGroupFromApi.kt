/*
 * Copies a group's id and name from GasStationGroupApi into the core GasStationGroup.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.gasstation

import ru.selranex.dgismobile.gassdk.core.models.gasstation.GasStationGroup
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.dto.gasstation.GasStationGroupApi

object GasStationGroupFromApi : Mapper<GasStationGroupApi, GasStationGroup> {
    /**
     * The parameter is non-null; the station mappers reach this method through ?.let, so an absent
     * group never gets here.
     */
    override fun map(from: GasStationGroupApi): GasStationGroup = with(from) {
        GasStationGroup(
            id = id,
            name = name
        )
    }
}
