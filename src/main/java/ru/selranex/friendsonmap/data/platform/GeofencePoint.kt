/*
 * Describes a geofence by id, centre and radius, defaulting to a radius of 150, a 24-hour expiry
 * (86,400,000 ms) and Exit.
 */
package ru.selranex.friendsonmap.data.platform

import ru.selranex.friendsonmap.domain.entity.TransitionType

data class GeofencePoint(
    var id: String,
    var lat: Double,
    var lon: Double,
    var radius: Float = 150.0f,
    var expirationMs: Long = 24 * 60 * 60 * 1000,
    var transitionType: TransitionType = TransitionType.Exit
)
