/*
 * Carries an order's user profile as decoded by kotlinx.serialization: payment cards, promotions
 * and payment settings, each required when decoding.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.profile

import kotlinx.serialization.Serializable
import ru.selranex.dgismobile.gassdk.network.services.dto.payment.card.PaymentCardApi
import ru.selranex.dgismobile.gassdk.network.services.dto.profile.promo.PromotionApi

@Serializable
class OrderUserProfileApi(
    val cards: List<PaymentCardApi>,
    val promos: List<PromotionApi>,
    val payment: ProfilePaymentApi
)
