/*
 * Serializable set of three booleans, each false when absent from decoded input.
 */
package ru.selranex.dgismobile.gassdk.core.models.gasstation

import kotlinx.serialization.Serializable

@Serializable
data class GasStationFlags(
    val takeBefore: Boolean = false,
    val orderBefore: Boolean = false,
    val hasGas: Boolean = false
)
