/*
 * Unwraps a GasStationResponse and maps its station field through GasStationFromApi; no other
 * field of the response is read.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.gasstation

import ru.selranex.dgismobile.gassdk.core.models.gasstation.GasStation
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.v1.gasstation.GasStationResponse

object GasStationFromResponse : Mapper<GasStationResponse, GasStation> {
    override fun map(from: GasStationResponse): GasStation = with(from) {
        // All conversion work happens in GasStationFromApi, so changes there apply here too.
        GasStationFromApi.map(station)
    }
}
