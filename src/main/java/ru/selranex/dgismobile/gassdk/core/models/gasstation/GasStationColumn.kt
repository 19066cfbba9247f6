/*
 * Serializable column model; when decoded input omits them, fuels default to an empty list and
 * flags to all false.
 */
package ru.selranex.dgismobile.gassdk.core.models.gasstation

import kotlinx.serialization.Serializable

@Serializable
data class GasStationColumn(
    val id: String,
    val name: String,
    val fuels: List<Fuel> = emptyList(),
    val flags: GasStationFlags = GasStationFlags()
)
