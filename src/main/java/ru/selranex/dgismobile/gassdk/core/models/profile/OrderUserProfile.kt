/*
 * Groups a user's payment cards, promotions and payment settings for an order into one immutable
 * value.
 */
package ru.selranex.dgismobile.gassdk.core.models.profile

import ru.selranex.dgismobile.gassdk.core.models.payment.card.PaymentCard
import ru.selranex.dgismobile.gassdk.core.models.promo.Promotion

data class OrderUserProfile(
    val cards: List<PaymentCard>,
    val promos: List<Promotion>,
    val payment: ProfilePayment
)
