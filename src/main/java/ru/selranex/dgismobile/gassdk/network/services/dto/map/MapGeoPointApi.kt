/*
 * Serializable map point; latitude and longitude default to 0.0 and cannot be reassigned outside
 * the class.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.map

import kotlinx.serialization.Serializable

@Serializable
class MapGeoPointApi {
    var lat: Double = 0.0
        private set
    var lon: Double = 0.0
        private set
}
