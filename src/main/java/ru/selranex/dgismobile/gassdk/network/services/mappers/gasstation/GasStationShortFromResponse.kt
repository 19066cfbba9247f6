/*
 * Builds the compact GasStationShort from a GasStationShortApi: id, online state, fuels, firm and
 * optional group, without the columns of the full station.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.gasstation

import ru.selranex.dgismobile.gassdk.core.models.gasstation.GasStationShort
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.dto.gasstation.GasStationShortApi
import ru.selranex.dgismobile.gassdk.network.services.mappers.firm.FirmFromApi

/**
 * Its input is a single GasStationShortApi, and GasStationShortPageFromResponse applies it to each
 * entry of a page.
 */
object GasStationShortFromResponse : Mapper<GasStationShortApi, GasStationShort> {
    /**
     * Fuels, firm and group are mapped the same way as in GasStationFromApi, so the short and full
     * models agree for the same station.
     */
    override fun map(from: GasStationShortApi): GasStationShort = with(from) {
        GasStationShort(
            id = id,
            isOnline = isOnline,
            fuels = FuelFromApi.map(fuels),
            firm = FirmFromApi.map(firm),
            group = group?.let(GasStationGroupFromApi::map)
        )
    }
}
