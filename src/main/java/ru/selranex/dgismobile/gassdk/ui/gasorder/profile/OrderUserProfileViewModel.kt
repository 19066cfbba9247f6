/*
 * Loads the user's profile, turns its payment types and saved cards into a list of payment
 * variants, and emits an updated order state into the shared GasOrderUiDispatcher. Screens read
 * the current payment variant and the promotions back out of that dispatcher's flow. Those values
 * therefore change whenever anything emits a new order, not only when load runs. The profile
 * request runs on bgContext, while building and emitting the state happen on mainContext.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import com.github.kittinunf.result.getOrNull
import ru.selranex.dgismobile.gassdk.core.managers.payment.PaymentManager
import ru.selranex.dgismobile.gassdk.core.models.payment.DiscountType
import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentType
import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentVariant
import ru.selranex.dgismobile.gassdk.core.models.payment.mappers.PaymentVariantCardFromPaymentCard
import ru.selranex.dgismobile.gassdk.core.models.profile.OrderUserProfile
import ru.selranex.dgismobile.gassdk.core.models.profile.ProfilePayment
import ru.selranex.dgismobile.gassdk.core.repo.userprofile.UserProfileRepo
import ru.selranex.dgismobile.gassdk.core.utils.extensions.resultOf
import ru.selranex.dgismobile.gassdk.ui.common.viewmodel.BaseViewModel
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderUi
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderUiDispatcher

class OrderUserProfileViewModel(
    private val repo: UserProfileRepo,
    private val orderUiDispatcher: GasOrderUiDispatcher,
    private val paymentManager: PaymentManager,
    private val userProfileRepo: UserProfileRepo,
    mainContext: CoroutineContext,
    bgContext: CoroutineContext,
    loadOnCreate: Boolean
) : BaseViewModel(mainContext, bgContext) {

    init {
        if (loadOnCreate) {
            // Errors are not ignored here, so a failed first load still emits an order built from
            // an empty profile.
            load(false)
        }
    }

    /**
     * Each read builds a new LiveData from the flow, so observers should keep the instance they
     * got rather than read the property again.
     */
    val currentPaymentVariantLiveData: LiveData<PaymentVariant?>
        get() = orderUiDispatcher.flow.map { it.paymentVariant }.asLiveData()

    val promotionsLiveData
        get() = orderUiDispatcher.flow.map { it.promotions }.asLiveData()

    /**
     * Current snapshot of the order; load copies from it, so fields that load does not set keep
     * their existing values.
     */
    val orderUi: GasOrderUi get() = orderUiDispatcher.value

    fun getDiscount(card: PaymentVariant.Card): String? {
        card.discount?.let {
            if (it.type == DiscountType.PERCENT) {
                // Only percent discounts are shown, with the sign dropped and the value rounded:
                // -4.6 gives an en dash and "5%", while 0.3 rounds to 0 and yields null.
                val discount = abs(it.value).roundToInt()
                if (discount > 0) {
                    return "\u2013${discount}%"
                }
            }
        }
        return null
    }

    fun load(ignoreError: Boolean = true) {
        // Not in viewModelScope: the order's profile must still arrive when the screen that asked
        // for it (the pump sheet, closed as soon as a pump is picked) is gone.
        CoroutineScope(mainContext).launchWithProgress {
            // A failed request becomes null. With ignoreError true the coroutine ends and the
            // order stays unchanged; otherwise an empty profile with no payment types is used
            // instead.
            val profile = showErrors(resultOf { withContext(bgContext) { repo.getProfile() } })
                .getOrNull()
                ?: if (ignoreError) return@launchWithProgress else OrderUserProfile(
                    emptyList(),
                    emptyList(),
                    ProfilePayment(emptyList())
                )
            val types = profile.payment.availableTypes
            // Falls back to SberPay only when the variants could not be loaded
            val paymentVariants = resultOf { paymentManager.getPaymentVariants(types) }
                .getOrNull()
                ?: listOf(PaymentVariant.SberPay())
            // Saved cards become extra variants only when card payment is allowed; with types
            // [CARD] and two cards, two Card variants follow the manager's list.
            val bonuses = if (types.contains(PaymentType.CARD)) {
                PaymentVariantCardFromPaymentCard.map(profile.cards)
            } else {
                emptyList()
            }
            val variants = paymentVariants + bonuses
            // The repo picks the selected variant from the merged list, and the copy is emitted so
            // every observer of the dispatcher sees it.
            orderUi.copy(
                paymentVariant = userProfileRepo.getPaymentVariant(variants),
                paymentVariants = variants,
                promotions = profile.promos,
                availablePaymentTypes = types
            )
                .also { orderUiDispatcher.emit(it) }
            return@launchWithProgress
        }
    }
}
