/*
 * Maps a nearest-station response to GasStationNearest, converting the station with the full
 * GasStationFromApi and passing distance and duration through.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.gasstation

import ru.selranex.dgismobile.gassdk.core.models.gasstation.GasStationNearest
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.v1.gasstation.GasStationNearestResponse

object GasStationNearestFromResponse : Mapper<GasStationNearestResponse, GasStationNearest> {
    /**
     * distance and duration are copied with no unit conversion, so the model keeps whatever units
     * the response gives.
     */
    override fun map(from: GasStationNearestResponse): GasStationNearest = with(from) {
        GasStationNearest(
            station = GasStationFromApi.map(station),
            distance = distance,
            duration = duration
        )
    }
}
