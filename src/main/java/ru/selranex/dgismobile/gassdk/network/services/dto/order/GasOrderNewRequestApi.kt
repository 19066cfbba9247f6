/*
 * Serializable request body for a new gas order: station, column and fuel identifiers plus nested
 * order, payment and optional client data.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.order

import kotlinx.serialization.Serializable
import ru.selranex.dgismobile.gassdk.network.services.dto.payment.PaymentOrderRequestApi

/**
 * A null client is still written as JSON null unless the Json instance disables explicitNulls.
 */
@Serializable
class GasOrderNewRequestApi(
    val stationId: String,
    val columnId: String,
    val fuelId: String,
    val request: GasOrderRequestApi,
    val payment: PaymentOrderRequestApi,
    val client: GasOrderRequestClientApi?,
)
