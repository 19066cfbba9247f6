/*
 * Deserializable envelope holding exactly one payment card profile under the required card key.
 */
package ru.selranex.dgismobile.gassdk.network.services.v1.userprofile

import kotlinx.serialization.Serializable
import ru.selranex.dgismobile.gassdk.network.services.dto.payment.card.PaymentCardProfileApi

@Serializable
class PaymentCardProfileResponse(
    val card: PaymentCardProfileApi,
)
