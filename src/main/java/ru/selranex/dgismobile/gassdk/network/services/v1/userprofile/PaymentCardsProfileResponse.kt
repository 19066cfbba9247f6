/*
 * Deserializable list of payment card profiles; a body without items decodes to an empty list.
 */
package ru.selranex.dgismobile.gassdk.network.services.v1.userprofile

import kotlinx.serialization.Serializable
import ru.selranex.dgismobile.gassdk.network.services.dto.payment.card.PaymentCardProfileApi

@Serializable
class PaymentCardsProfileResponse(
    val items: List<PaymentCardProfileApi> = emptyList(),
)
