/*
 * Reduces a GasStationHealthResponse to the core GasStationHealth, carrying over only the isOnline
 * flag.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.gasstation

import ru.selranex.dgismobile.gassdk.core.models.gasstation.GasStationHealth
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.v1.gasstation.GasStationHealthResponse

object GasStationHealthFromResponse : Mapper<GasStationHealthResponse, GasStationHealth> {
    /**
     * isOnline is copied as received, with no fallback or derived value.
     */
    override fun map(from: GasStationHealthResponse): GasStationHealth = with(from) {
        GasStationHealth(
            isOnline = isOnline
        )
    }
}
