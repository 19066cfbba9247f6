/*
 * Declares suspending lookups of gas stations: a single station by id, a paged list, the health of
 * one column at a station, and the nearest station to a map point.
 */
package ru.selranex.dgismobile.gassdk.core.repo.gasstation

import ru.selranex.dgismobile.gassdk.core.models.gasstation.GasStation
import ru.selranex.dgismobile.gassdk.core.models.gasstation.GasStationHealth
import ru.selranex.dgismobile.gassdk.core.models.gasstation.GasStationNearest
import ru.selranex.dgismobile.gassdk.core.models.gasstation.GasStationShortPage
import ru.selranex.dgismobile.gassdk.core.models.gasstation.SearchGasStationAlgorithm
import ru.selranex.dgismobile.gassdk.core.models.map.MapGeoPoint

interface GasStationRepo {

    suspend fun getGasStation(id: String): GasStation

    suspend fun getGasStationShortPage(page: Int, pageSize: Int): GasStationShortPage

    suspend fun getGasStationColumnHealth(stationId: String, columnId: String): GasStationHealth

    /**
     * Radius defaults to 0.0, so callers that leave it out pass zero. How zero is treated depends
     * on the implementation and on searchAlgorithm.
     */
    suspend fun getNearestGasStation(
        location: MapGeoPoint,
        searchAlgorithm: SearchGasStationAlgorithm,
        radius: Double = 0.0,
    ): GasStationNearest
}
