/*
 * Wraps a location reliability value kept as a plain string.
 */
package ru.selranex.friendsonmap.data.api

data class LocationReliabilityInfo(
    val reliability: String
)
