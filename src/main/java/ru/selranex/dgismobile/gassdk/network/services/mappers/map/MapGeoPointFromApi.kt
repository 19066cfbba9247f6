/*
 * Converts a network map point DTO into the core MapGeoPoint model, copying lat and lon unchanged
 * with no range check or unit conversion.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.map

import ru.selranex.dgismobile.gassdk.core.models.map.MapGeoPoint
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.dto.map.MapGeoPointApi

object MapGeoPointFromApi : Mapper<MapGeoPointApi, MapGeoPoint> {

    override fun map(from: MapGeoPointApi): MapGeoPoint =
        MapGeoPoint(
            lat = from.lat,
            lon = from.lon,
        )
}
