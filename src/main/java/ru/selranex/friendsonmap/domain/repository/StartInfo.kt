package ru.selranex.friendsonmap.domain.repository

import java.io.Serializable

/**
 * Both a null and an empty originalReason fall back to "fg-service" in the use case.
 */
data class StartInfo (
    val pushId: String? = "",
    val originalReason: String? = "",
    val wakedByGeofence: Boolean  = false
) : Serializable
