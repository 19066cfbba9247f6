/*
 * Serializable request body that carries payment details and optional discount options, which
 * default to null when not supplied.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.order

import kotlinx.serialization.Serializable

@Serializable
class GasOrderDiscountsRequestApi(
    val payment: GasOrderCalculatePaymentRequestApi,
    val discounts: GasOrderDiscountsApi? = null,
)
