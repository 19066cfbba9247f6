/*
 * Kotlinx-serializable holder of a location reliability string for encoding and decoding.
 */
package ru.selranex.friendsonmap.domain.entity

import kotlinx.serialization.Serializable

@Serializable
data class CoreLocationReliability(
    val reliability: String
)
