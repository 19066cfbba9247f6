/*
 * Bundles a list of GnssStatusData with a single timestamp, serializable.
 */
package ru.selranex.friendsonmap.domain.entity

import java.io.Serializable

data class SatellitesInfo(
    val items: List<GnssStatusData>,
    val timestamp: Long
) : Serializable
