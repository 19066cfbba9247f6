package ru.selranex.dgismobile.gassdk.core.models.order

import ru.selranex.dgismobile.gassdk.core.models.payment.Payment

/**
 * Only id, stage, flags, station and dates are required. Fact, payment, error and cancellation
 * default to null when they do not apply.
 */
data class GasOrder(
    /**
      Order ID.
     */
    val id: String,
    /**
      Order stage.
     */
    val stage: OrderStage,
    /**
      Order flags.
     */
    val flags: OrderFlags,
    /**
      Gas station info.
     */
    val station: GasStationOrder,
    /**
      Order dates estimates.
     */
    val dates: OrderDates,
    /**
      Fact data if it already was gotten.
     */
    val fact: GasOrderFact? = null,
    /**
      Payment data.
     */
    val payment: Payment? = null,
    /**
      Error info if it is the case.
     */
    val error: OrderError? = null,
    /**
      Cancellation info if it is the case.
     */
    val cancellation: OrderCancellation? = null
)
