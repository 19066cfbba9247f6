/*
 * Serializable card profile with an id and expiry; a missing name deserializes as null.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.payment.card

import kotlinx.serialization.Serializable

@Serializable
class PaymentCardProfileApi(
    val id: String,
    val bindingId: String,
    val maskedNumber: String,
    val expiredAt: PaymentCardExpirationApi,
    val type: String,
    val name: String? = null,
)
