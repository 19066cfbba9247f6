/*
 * Same card profile fields as PaymentCardProfileApi without the id; name defaults to null.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.payment.card

import kotlinx.serialization.Serializable

@Serializable
class PaymentCardProfileRequestApi(
    val bindingId: String,
    val maskedNumber: String,
    val expiredAt: PaymentCardExpirationApi,
    val type: String,
    val name: String? = null,
)
