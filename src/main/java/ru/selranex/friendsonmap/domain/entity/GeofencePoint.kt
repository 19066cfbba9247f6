/*
 * Mutable geofence description with defaults: radius 150, expiry 86,400,000 ms (24 hours), and an
 * exit-only transition.
 */
package ru.selranex.friendsonmap.domain.entity

data class GeofencePoint(
    var id: String,
    var lat: Double,
    var lon: Double,
    var radius: Float = 150f,
    var expirationMs: Long = 24 * 60 * 60 * 1000L,
    var transitionType: TransitionType = TransitionType.Exit
)
