/*
 * Describes a serializable payment card with a masked number, a nested expiration and a subtitle
 * and discount that may be null.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.payment.card

import kotlinx.serialization.Serializable

@Serializable
class PaymentCardApi(
    val id: String,
    val type: String,
    val maskedNumber: String,
    val expireAt: PaymentCardExpirationApi,
    val subtitle: String?,
    val discount: PaymentCardDiscountApi?,
)
