/*
 * Serializable order snapshot whose id, stage, flags, station and dates have no defaults, so
 * decoding fails if any is missing.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.order

import kotlinx.serialization.Serializable
import ru.selranex.dgismobile.gassdk.network.services.dto.payment.PaymentApi
import ru.selranex.dgismobile.gassdk.network.services.dto.stage.StageApi

@Serializable
class GasOrderApi(
    val id: String,
    val stage: StageApi,
    val flags: OrderFlagsApi,
    val station: GasStationOrderApi,
    val dates: OrderDatesApi,
    val fact: GasOrderFactApi? = null,
    val payment: PaymentApi? = null,
    val error: OrderErrorApi? = null,
    val cancellation: OrderCancellationApi? = null
)
