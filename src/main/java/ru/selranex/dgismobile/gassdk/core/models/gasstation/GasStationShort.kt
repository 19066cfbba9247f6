/*
 * Holds a station's id, online flag, fuel list, firm and optional group; only id and firm have no
 * defaults, so callers must always supply them.
 */
package ru.selranex.dgismobile.gassdk.core.models.gasstation

import ru.selranex.dgismobile.gassdk.core.models.firm.Firm

public data class GasStationShort(
    val id: String,
    val isOnline: Boolean = false,
    val fuels: List<Fuel> = listOf(),
    val firm: Firm,
    val group: GasStationGroup? = null
)
