/*
 * Serializable gas station model tying a firm to its fuels and columns.
 */
package ru.selranex.dgismobile.gassdk.core.models.gasstation

import kotlinx.serialization.Serializable
import ru.selranex.dgismobile.gassdk.core.models.firm.Firm

/**
 * Decoding needs only id and firm; the other fields fall back to their defaults.
 */
@Serializable
data class GasStation(
    val id: String,
    val isOnline: Boolean = false,
    val fuels: List<Fuel> = listOf(),
    val columns: List<GasStationColumn> = listOf(),
    val firm: Firm,
    val group: GasStationGroup? = null
)
