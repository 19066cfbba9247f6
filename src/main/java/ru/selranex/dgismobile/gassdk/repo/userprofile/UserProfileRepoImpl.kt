/*
 * Combines the delegated storage and network services into the user profile repository and adds
 * payment handling on top. Binding a card masks the middle digits of its number before calling the
 * three-argument bindCard overload. A chosen payment variant is stored as payment data and later
 * matched back against the variants on offer. Card polling repeats pollCard every five seconds
 * until the status leaves Payment.
 */
package ru.selranex.dgismobile.gassdk.repo.userprofile

import kotlinx.coroutines.delay
import ru.selranex.dgismobile.gassdk.core.errors.payment.PollPaymentCardException
import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentData
import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentType
import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentVariant
import ru.selranex.dgismobile.gassdk.core.models.payment.card.PaymentCard
import ru.selranex.dgismobile.gassdk.core.models.payment.card.binding.CardBinding
import ru.selranex.dgismobile.gassdk.core.models.payment.card.binding.CardBindingStatus
import ru.selranex.dgismobile.gassdk.core.models.payment.card.url.CardBindingUrl
import ru.selranex.dgismobile.gassdk.core.models.payment.mappers.PaymentDataFromVariant
import ru.selranex.dgismobile.gassdk.core.models.profile.OrderUserProfile
import ru.selranex.dgismobile.gassdk.core.network.services.userprofile.UserProfileNetworkService
import ru.selranex.dgismobile.gassdk.core.payment.BankCard
import ru.selranex.dgismobile.gassdk.core.repo.userprofile.UserProfileRepo
import ru.selranex.dgismobile.gassdk.core.storage.UserProfileStorage

class UserProfileRepoImpl(
    private val userProfileNetworkService: UserProfileNetworkService,
    private val userProfileStorage: UserProfileStorage,
) : UserProfileRepo,
    UserProfileStorage by userProfileStorage,
    UserProfileNetworkService by userProfileNetworkService {

    private companion object {
        /**
         * Wait between pollCard requests, in milliseconds (five seconds).
         */
        const val CARD_POLLING_DELAY = 5000L

        const val CARD_NUMBER_MASK_REPLACEMENT = "XXXXXX"
        /**
         * Characters at indices 6 to 11 are replaced, because the end index is exclusive.
         */
        const val CARD_NUMBER_MASK_RANGE_START = 6
        const val CARD_NUMBER_MASK_RANGE_END = 12
    }

    /**
     * For "1234567890123456" this sends "123456XXXXXX3456". A number shorter than 12 characters
     * makes replaceRange throw IndexOutOfBoundsException.
     */
    override suspend fun bindCard(card: BankCard): CardBinding =
        bindCard(
            publicId = card.number.replaceRange(
                startIndex = CARD_NUMBER_MASK_RANGE_START,
                endIndex = CARD_NUMBER_MASK_RANGE_END,
                replacement = CARD_NUMBER_MASK_REPLACEMENT,
            ),
            month = card.expireMonth,
            year = card.expireYear,
        )

    override fun savePaymentVariant(variant: PaymentVariant?) {
        // A null variant saves null payment data.
        val paymentData = variant?.run(PaymentDataFromVariant::map)
        savePaymentData(paymentData)
    }

    override fun getPaymentVariant(variants: List<PaymentVariant>): PaymentVariant? =
        getPaymentData().run {
            // With no saved data the type is null, so the result is null. SberPay and GooglePay
            // take the first variant of their kind.
            when (this?.type) {
                PaymentType.SBER_PAY -> variants.filterIsInstance<PaymentVariant.SberPay>().firstOrNull()
                PaymentType.GOOGLE_PAY -> variants.filterIsInstance<PaymentVariant.GooglePay>().firstOrNull()
                // Cards are matched by id against the stored idCard.
                PaymentType.CARD -> variants.filterIsInstance<PaymentVariant.Card>().firstOrNull { it.id == idCard }
                else -> null
            }
        }

    @Throws(PollPaymentCardException::class)
    override suspend fun pollPaymentCard(cardId: String): PaymentCard {
        val response = pollCard(cardId)

        return when (response.status) {
            // A Completed response without a card is still treated as an error.
            CardBindingStatus.Completed -> response.card ?: throw PollPaymentCardException("Null PaymentCard")
            CardBindingStatus.Payment -> {
                // The binding is still in progress, so wait and poll again. There is no limit on
                // attempts, and only the other statuses end polling.
                delay(CARD_POLLING_DELAY)
                pollPaymentCard(cardId)
            }
            CardBindingStatus.Failed -> throw PollPaymentCardException("Failed Status")
            CardBindingStatus.Canceled -> throw PollPaymentCardException("Canceled Status")
        }
    }
}
