/*
 * Declares the user's profile state and card operations. These cover the saved email, rule
 * acceptance and the chosen payment variant, plus binding, polling and deleting cards and fetching
 * a card binding URL.
 */
package ru.selranex.dgismobile.gassdk.core.repo.userprofile

import ru.selranex.dgismobile.gassdk.core.errors.payment.PollPaymentCardException
import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentVariant
import ru.selranex.dgismobile.gassdk.core.models.payment.card.PaymentCard
import ru.selranex.dgismobile.gassdk.core.models.payment.card.binding.CardBinding
import ru.selranex.dgismobile.gassdk.core.models.payment.card.url.CardBindingUrl
import ru.selranex.dgismobile.gassdk.core.models.profile.OrderUserProfile
import ru.selranex.dgismobile.gassdk.core.payment.BankCard

interface UserProfileRepo {

    val userEmail: String?

    val isRulesAccepted: Boolean

    @Throws(
        PollPaymentCardException::class,
    )
    suspend fun pollPaymentCard(id: String): PaymentCard

    suspend fun bindCard(card: BankCard): CardBinding

    suspend fun pollCard(cardPaymentId: String): CardBinding

    suspend fun deleteCard(id: String)

    suspend fun getCardBindingUrl(orderId: String, returnUrl: String): CardBindingUrl

    fun acceptRules()

    suspend fun getProfile(): OrderUserProfile

    fun saveUserEmail(email: String?)
    /**
     * Returns one of the given variants or null. savePaymentVariant also takes null.
     */
    fun getPaymentVariant(variants: List<PaymentVariant>): PaymentVariant?
    fun savePaymentVariant(variant: PaymentVariant?)
}
