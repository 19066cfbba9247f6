/*
 * Implements the gas station network service against version 1 of the API. Each method calls the
 * matching GasStationApiV1 endpoint, maps the response into a core model and runs the whole
 * request inside errorHandler.handleError. The service keeps no state between calls beyond its
 * three injected collaborators, so calls can come in any order.
 */
package ru.selranex.dgismobile.gassdk.network.services.v1.gasstation

import ru.selranex.dgismobile.gassdk.core.errors.ErrorHandler
import ru.selranex.dgismobile.gassdk.core.models.gasstation.GasStation
import ru.selranex.dgismobile.gassdk.core.models.gasstation.GasStationHealth
import ru.selranex.dgismobile.gassdk.core.models.gasstation.GasStationNearest
import ru.selranex.dgismobile.gassdk.core.models.gasstation.GasStationShortPage
import ru.selranex.dgismobile.gassdk.core.models.gasstation.SearchGasStationAlgorithm
import ru.selranex.dgismobile.gassdk.core.models.map.MapGeoPoint
import ru.selranex.dgismobile.gassdk.core.network.headers.NetworkHeaderProvider
import ru.selranex.dgismobile.gassdk.core.network.services.gasstation.GasStationNetworkService
import ru.selranex.dgismobile.gassdk.network.services.mappers.gasstation.GasStationFromResponse
import ru.selranex.dgismobile.gassdk.network.services.mappers.gasstation.GasStationHealthFromResponse
import ru.selranex.dgismobile.gassdk.network.services.mappers.gasstation.GasStationNearestFromResponse
import ru.selranex.dgismobile.gassdk.network.services.mappers.gasstation.GasStationShortPageFromResponse

/**
 * Сервис для получения информации об АЗС. Работает с версией 1 API
 *
 */
class GasStationNetworkServiceV1(
    private val gasStationApi: GasStationApiV1,
    private val headerProvider: NetworkHeaderProvider,
    private val errorHandler: ErrorHandler
) : GasStationNetworkService {
    /**
     * Headers are fetched inside the handled block on every call, so a failure in the header
     * provider passes through the same error handler as the request itself.
     */
    override suspend fun getGasStation(id: String): GasStation = errorHandler.handleError {
        gasStationApi.getStation(
            id,
            headerProvider.getHeaders()
        ).let(GasStationFromResponse::map)
    }

    override suspend fun getGasStationColumnHealth(
        idStation: String,
        idColumn: String
    ): GasStationHealth = errorHandler.handleError {
        gasStationApi.getStationColumnHealth(
            idStation,
            idColumn,
            headerProvider.getHeaders(),
        ).let(GasStationHealthFromResponse::map)
    }

    override suspend fun getGasStationShortPage(limit: Int, offset: Int): GasStationShortPage =
        errorHandler.handleError {
            // The copy replaces limit and offset with the requested values, so a call with limit
            // 20 and offset 40 always yields a page carrying 20 and 40, whatever the mapper set.
            gasStationApi.getStationShortPage(
                limit,
                offset,
                headerProvider.getHeaders()
            ).let(GasStationShortPageFromResponse::map)
                .copy(limit = limit, offset = offset)
        }

    override suspend fun getNearestGasStation(
        point: MapGeoPoint,
        algorithm: SearchGasStationAlgorithm,
        radius: Double,
    ): GasStationNearest = errorHandler.handleError {
        // Request body: coordinates, plus the radius only when it is positive
        val body = mutableMapOf<String, Double>(
            "lon" to point.lon,
            "lat" to point.lat
        ).apply {
            // For example, radius 0.0 or -1.0 sends only lon and lat, while radius 500.0 adds a
            // third entry, radius = 500.0.
            if (radius > 0.0) {
                put("radius", radius)
            }
        }
        // The algorithm id is passed as its own argument, separate from the coordinate body.
        gasStationApi.getNearestStation(
            algorithm.id,
            body,
            headerProvider.getHeaders()
        ).let(GasStationNearestFromResponse::map)
    }
}
