package ru.selranex.friendsonmap.domain.repository

import ru.selranex.friendsonmap.domain.entity.LocationInfo

interface IGeofenceRepository {
    /**
     * The defaults are radius 100 and distance 1000; the use case overrides only the radius.
     */
    fun setupGeofence(locationInfo: LocationInfo, radius: Float = 100.0f, distance: Float = 1000.0f)
    fun removeAllPoints()
    fun available(): Boolean
}
