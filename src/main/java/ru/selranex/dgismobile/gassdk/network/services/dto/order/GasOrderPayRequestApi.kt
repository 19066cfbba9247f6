/*
 * Body of a pay request that nests payment data and optional client data as JSON objects.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.selranex.dgismobile.gassdk.network.services.dto.payment.PaymentOrderRequestApi

/**
 * The client parameter has no default value, so callers must pass null explicitly when there is no
 * client.
 */
@Serializable
class GasOrderPayRequestApi(
    @SerialName("payment") val payment: PaymentOrderRequestApi,
    @SerialName("client") val client: GasOrderRequestClientApi?,
)
