package ru.selranex.dgismobile.gassdk.core.models.order

import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentVariant

/**
 * Every field is required, with no defaults. Request carries either an amount or litres.
 */
data class GasOrderCalculateRequest(
    /**
      Gas station ID.
     */
    val stationId: String,
    /**
      Column ID.
     */
    val columnId: String,
    /**
      Fuel ID.
     */
    val fuelId: String,
    /**
      Request amount or litres.
     */
    val request: GasOrderRequest,
    /**
      Payment variant to use.
     */
    val paymentVariant: PaymentVariant
)
