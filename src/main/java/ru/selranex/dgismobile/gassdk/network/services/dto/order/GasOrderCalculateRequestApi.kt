/*
 * Serializable request body that bundles station, column and fuel identifiers with a nested order
 * request and payment details.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.order

import kotlinx.serialization.Serializable

@Serializable
class GasOrderCalculateRequestApi(
    val stationId: String,
    val columnId: String,
    val fuelId: String,
    val request: GasOrderRequestApi,
    val payment: GasOrderCalculatePaymentRequestApi,
)
