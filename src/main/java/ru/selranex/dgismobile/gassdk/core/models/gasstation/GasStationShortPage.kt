/*
 * Wraps a list of short station records with limit, offset and total counts, each defaulting to
 * zero.
 */
package ru.selranex.dgismobile.gassdk.core.models.gasstation

public data class GasStationShortPage(
    val limit: Int = 0,
    val offset: Int = 0,
    val total: Int = 0,
    val items: List<GasStationShort> = listOf()
)
