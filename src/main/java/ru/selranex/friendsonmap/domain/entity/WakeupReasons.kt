package ru.selranex.friendsonmap.domain.entity

/**
 * Fixed string tags for wake-up causes, ranging from the scheduler and push to network changes and
 * app launch.
 */
object WakeupReasons {
    const val scheduler = "scheduler"
    const val fgService = "fg-service"
    const val geofence = "geofence"
    const val push = "push"
    const val update = "update"
    const val networkAvailable = "network-available"
    const val networkChanged = "network-changed"
    const val launch = "launch"
}
