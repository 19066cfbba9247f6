/*
 * One page of order summaries with its limit, offset and total count.
 */
package ru.selranex.dgismobile.gassdk.core.models.order

data class GasOrderShortPage(
    val limit: Int = 0,
    val offset: Int = 0,
    val total: Int = 0,
    val items: List<GasOrderShort> = emptyList()
)
