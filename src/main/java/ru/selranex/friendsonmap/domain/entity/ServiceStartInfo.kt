package ru.selranex.friendsonmap.domain.entity

import java.io.Serializable

/**
 * Serializable start context; pushId and originalReason default to empty strings, not null.
 */
data class ServiceStartInfo(
    val pushId: String? = "",
    val originalReason: String? = "",
    val wakedByGeofence: Boolean = false
) : Serializable
