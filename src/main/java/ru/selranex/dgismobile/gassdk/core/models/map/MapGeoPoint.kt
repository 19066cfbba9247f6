/*
 * Latitude and longitude pair that kotlinx.serialization can encode and decode through the
 * serializer generated for it.
 */
package ru.selranex.dgismobile.gassdk.core.models.map

import kotlinx.serialization.Serializable

@Serializable
public data class MapGeoPoint(
    val lat: Double,
    val lon: Double,
)
