package ru.melrano.sdakit.core.platform.domain.geo

import androidx.annotation.Keep

/**
 * Client's location description.
 */
@Keep
data class GeoLocation(
    val lat: Double,
    val lon: Double,
    val accuracy: Double,
    val timestamp: Long,
    val source: String
)
