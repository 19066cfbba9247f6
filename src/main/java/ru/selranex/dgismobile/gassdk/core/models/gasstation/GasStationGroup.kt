/*
 * Serializable id and name pair; both fields are required when decoding.
 */
package ru.selranex.dgismobile.gassdk.core.models.gasstation

import kotlinx.serialization.Serializable

@Serializable
data class GasStationGroup(
    val id: String,
    val name: String
)
