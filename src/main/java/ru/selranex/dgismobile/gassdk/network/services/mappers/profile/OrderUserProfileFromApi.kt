/*
 * Converts an API order user profile into the core OrderUserProfile model. Its three parts go to
 * their own mappers: cards, promotions and payment. Card, promotion and payment conversion should
 * be changed in those mappers; this object only combines their results.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.profile

import ru.selranex.dgismobile.gassdk.core.models.profile.OrderUserProfile
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.dto.profile.OrderUserProfileApi
import ru.selranex.dgismobile.gassdk.network.services.mappers.payment.card.PaymentCardFromApi
import ru.selranex.dgismobile.gassdk.network.services.mappers.profile.promo.PromotionFromApi

object OrderUserProfileFromApi : Mapper<OrderUserProfileApi, OrderUserProfile> {
    override fun map(from: OrderUserProfileApi) = OrderUserProfile(
        cards = PaymentCardFromApi.map(from.cards),
        promos = PromotionFromApi.map(from.promos),
        payment = ProfilePaymentFromApi.map(from.payment),
    )
}
