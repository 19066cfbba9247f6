package ru.selranex.friendsonmap.data.api

/**
 * Only lat and lon are required. The other fields may be null.
 */
data class GeoInfo(
    val lat: Double,
    val lon: Double,
    val azimuth: Float?,
    val speed: Float?,
    val accuracy: Double?,
    val isPrecise: Boolean?,
    val speedAccuracy: Double? = null
)
