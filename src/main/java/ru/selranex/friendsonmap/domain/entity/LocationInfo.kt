/*
 * Holds a serializable snapshot of one location fix in which every field may be null. The
 * secondary constructor copies an Android Location, and isValid decides whether toString prints
 * the values or just "Invalid".
 */
package ru.selranex.friendsonmap.domain.entity

import android.location.Location
import android.os.Build
import java.io.Serializable

data class LocationInfo(
    val lat: Double? = null,
    val lon: Double? = null,
    val azimuth: Float? = null, /* В углах 0 - 360 градусов, где 0 - это север, 90: восток, 180: юг, 270: запад */
    val speed: Float? = null, /* В метрах в секунду (m/s) */
    val accuracy: Double? = null, /* реальная точность в метрах */
    var speedAccuracy: Float? = null, /* ошибка измерения скорости в метрах в сек */
    val isPrecise: Boolean = false
) : Serializable {
    companion object {
        /**
         * Speed accuracy exists only on API 26 (O) and later, and only when the fix reports it;
         * otherwise the result is null.
         */
        private fun getSpeedAccuracy(location: Location): Float? {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && location.hasSpeedAccuracy()) {
                return location.speedAccuracyMetersPerSecond
            }
            return null
        }
    }

    /**
     * Bearing becomes null when the fix has none, and accuracy is widened from Float to Double.
     */
    constructor(location: Location, isPrecise: Boolean) : this(
        location.latitude,
        location.longitude,
        if (location.hasBearing()) location.bearing else null,
        location.speed,
        location.accuracy.toDouble(),
        getSpeedAccuracy(location),
        isPrecise
    )

    /**
     * Azimuth and speed accuracy are not required for a fix to count as valid.
     */
    val isValid: Boolean
        get() = lat != null
            && lon != null
            && speed != null
            && accuracy != null

    override fun toString(): String {
        return if (isValid) {
            "lat:${lat} lon:${lon} az: ${azimuth ?: "?"} speed:${speed} accuracy:${accuracy}"
        } else {
            "Invalid"
        }
    }
}
