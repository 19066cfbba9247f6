/*
 * Serializable order quantity: a request type plus an amount that defaults to zero.
 */
package ru.selranex.dgismobile.gassdk.core.models.order

import kotlinx.serialization.Serializable

@Serializable
data class GasOrderRequest(
    var type: GasOrderRequestType,
    var amount: Double = 0.0
)
