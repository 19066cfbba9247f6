/*
 * Declares suspending gas station lookups: a nearest search by point, algorithm and radius, a
 * fetch by ID, a paged listing, and a health check keyed by station and column IDs.
 */
package ru.selranex.dgismobile.gassdk.core.network.services.gasstation

import ru.selranex.dgismobile.gassdk.core.models.gasstation.GasStation
import ru.selranex.dgismobile.gassdk.core.models.gasstation.GasStationHealth
import ru.selranex.dgismobile.gassdk.core.models.gasstation.GasStationNearest
import ru.selranex.dgismobile.gassdk.core.models.gasstation.GasStationShortPage
import ru.selranex.dgismobile.gassdk.core.models.gasstation.SearchGasStationAlgorithm
import ru.selranex.dgismobile.gassdk.core.models.map.MapGeoPoint

interface GasStationNetworkService {
    /**
     * radiusKm is a Double, so fractional radii can be passed.
     */
    suspend fun getNearestGasStation(
        point: MapGeoPoint,
        algorithm: SearchGasStationAlgorithm,
        radiusKm: Double,
    ): GasStationNearest

    suspend fun getGasStation(
        gasStationId: String,
    ): GasStation

    suspend fun getGasStationShortPage(
        page: Int,
        size: Int,
    ): GasStationShortPage

    /**
     * Both IDs are required, since a column is addressed within its station.
     */
    suspend fun getGasStationColumnHealth(
        gasStationId: String,
        columnId: String,
    ): GasStationHealth
}
