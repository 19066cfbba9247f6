/*
 * Serializable response wrapper whose single required field carries the payment data.
 */
package ru.selranex.dgismobile.gassdk.network.services.v1.gasorder

import kotlinx.serialization.Serializable
import ru.selranex.dgismobile.gassdk.network.services.dto.payment.PaymentApi

@Serializable
class PaymentResponse(val payment: PaymentApi)
