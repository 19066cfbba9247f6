package ru.melrano.sdakit.core.platform.domain.geo

import androidx.annotation.Keep
import io.reactivex.Maybe

/**
 * Provider of client's location.
 */
@Keep
interface GeoLocationSource {

    /**
     * Returns [GeoLocation] for the last known location.
     */
    fun getLastKnownLocation(): Maybe<GeoLocation>

    /**
     * Querying the location services if the location is enabled in the system.
     */
    fun isLocationServiceEnabled(): Boolean

    /**
     * Tries to update the last known location once.
     */
    fun updateLastKnownLocationOnce(): Maybe<GeoLocation>
}
