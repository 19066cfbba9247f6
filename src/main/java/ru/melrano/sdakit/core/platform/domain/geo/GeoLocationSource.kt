package ru.melrano.sdakit.core.platform.domain.geo

import androidx.annotation.Keep
import tg.k_2

/**
 * Provider of client's location.
 */
@Keep
interface GeoLocationSource {

    /**
     * Returns [GeoLocation] for the last known location.
     */
    fun getLastKnownLocation(): k_2<GeoLocation>

    /**
     * Querying the location services if the location is enabled in the system.
     */
    fun isLocationServiceEnabled(): Boolean

    /**
     * Tries to update the last known location once.
     */
    fun updateLastKnownLocationOnce(): k_2<GeoLocation>
}
