/*
 * Order summary: stage, dates, original request, and a fact that may be absent.
 */
package ru.selranex.dgismobile.gassdk.core.models.order

data class GasOrderShort(
    val id: String,
    val stage: OrderStage,
    val dates: OrderDates,
    val request: GasOrderRequest,
    val fact: GasOrderFact? = null
)
