/*
 * Declares suspending profile and card calls: fetch the profile, delete a card, bind one from an
 * ID with month and year, poll a binding and fetch a binding URL.
 */
package ru.selranex.dgismobile.gassdk.core.network.services.userprofile

import ru.selranex.dgismobile.gassdk.core.models.payment.card.binding.CardBinding
import ru.selranex.dgismobile.gassdk.core.models.payment.card.url.CardBindingUrl
import ru.selranex.dgismobile.gassdk.core.models.profile.OrderUserProfile

interface UserProfileNetworkService {
    suspend fun getProfile(): OrderUserProfile

    /**
     * Returns Unit, so success shows only by returning normally.
     */
    suspend fun deleteCard(cardId: String)

    suspend fun bindCard(
        publicId: String,
        month: Int,
        year: Int,
    ): CardBinding

    suspend fun pollCard(
        cardPaymentId: String,
    ): CardBinding

    suspend fun getCardBindingUrl(
        cardPaymentId: String,
        returnUrl: String,
    ): CardBindingUrl
}
