/*
 * Plain online status holder, not marked serializable, that defaults to offline.
 */
package ru.selranex.dgismobile.gassdk.core.models.gasstation

data class GasStationHealth(
    val isOnline: Boolean = false
)
