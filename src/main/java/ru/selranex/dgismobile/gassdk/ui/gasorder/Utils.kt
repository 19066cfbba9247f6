/*
 * Loads the user profile off the main thread, turns its payment types and saved cards into an
 * ordered list of payment variants, and emits an updated order UI state. The new state is a copy
 * of the dispatcher's value as read after loading, with payment, promo and bonus fields replaced.
 * Bonus state is rebuilt from the profile's loyalty data and the order's current amounts. onDone
 * runs only after the emit.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.github.kittinunf.result.getOrNull
import ru.selranex.dgismobile.gassdk.core.utils.extensions.resultOf
import ru.selranex.dgismobile.gassdk.core.errors.SdkGasException
import ru.selranex.dgismobile.gassdk.core.managers.payment.PaymentManager
import ru.selranex.dgismobile.gassdk.core.models.loyalty.LoyaltyData
import ru.selranex.dgismobile.gassdk.core.models.loyalty.LoyaltyGreenSpasibo
import ru.selranex.dgismobile.gassdk.core.models.loyalty.LoyaltyInfoCashback
import ru.selranex.dgismobile.gassdk.core.models.loyalty.LoyaltyInfoDiscount
import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentType
import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentVariant
import ru.selranex.dgismobile.gassdk.core.models.payment.mappers.PaymentVariantCardFromPaymentCard
import ru.selranex.dgismobile.gassdk.core.models.profile.BonusState
import ru.selranex.dgismobile.gassdk.core.models.profile.OrderUserProfile
import ru.selranex.dgismobile.gassdk.core.models.profile.ProfilePayment
import ru.selranex.dgismobile.gassdk.core.repo.userprofile.UserProfileRepo
import ru.selranex.dgismobile.gassdk.core.utils.coroutines.CoroutineContextProviderImpl
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.BonusUiState
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderUi
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderUiDispatcher

fun UserProfileRepo.updateProfileData(
    scope: CoroutineScope,
    paymentManager: PaymentManager,
    orderUiDispatcher: GasOrderUiDispatcher,
    onDone: () -> Unit = {},
) = scope.launch {
    // An empty profile is used when loading fails
    val profile = withContext(CoroutineContextProviderImpl.bgContext) {
        try {
            this@updateProfileData.getProfile()
        } catch (e: SdkGasException) {
            // Only SdkGasException is caught here; any other exception thrown by getProfile
            // escapes the launched coroutine.
            Log.w("UserProfileRepo", e)
            null
        }
    } ?: OrderUserProfile(emptyList(),
        emptyList(),
        ProfilePayment(emptyList()),
        LoyaltyGreenSpasibo(BonusState.UNKNOWN, 0, LoyaltyData(LoyaltyInfoDiscount(0), LoyaltyInfoCashback(0, 0, 0)))
    )

    val payTypes = profile.payment.availableTypes
    // If fetching variants fails, a single GreenPay variant is used instead.
    val payVariants = resultOf { paymentManager.getPaymentVariants(payTypes) }.getOrNull()
        ?: listOf(PaymentVariant.GreenPay())
    // Saved cards become variants only when CARD is among the available types.
    val cardsPayVariants = if (payTypes.contains(PaymentType.CARD)) {
        PaymentVariantCardFromPaymentCard.map(profile.cards)
    } else {
        emptyList()
    }
    // Variants follow the order of the available payment types
    val payVariantsOrdered: List<PaymentVariant> = payTypes.flatMap {
        when (it) {
            // For CARD, the profile's saved cards are used, and any CARD variants from the payment
            // manager are ignored.
            PaymentType.CARD -> cardsPayVariants
            else -> payVariants.filter { payment -> payment.type == it }
        }
    }

    val uiDispatcherValue = orderUiDispatcher.value

    val ui = uiDispatcherValue.copy(
        paymentVariant = this@updateProfileData.getPaymentVariant(payVariantsOrdered) ?: payVariantsOrdered.firstOrNull(),
        paymentVariants = payVariantsOrdered,
        promos = profile.promos,
        paymentTypes = payTypes,
        bonusUiState = createBonuses(profile.bonuses, uiDispatcherValue)
    )

    orderUiDispatcher.emit(ui = ui)
    onDone()
}

private fun createBonuses(
    bonuses: LoyaltyGreenSpasibo, orderUi: GasOrderUi
): BonusUiState = with(BonusUiState) {
    // The previous bonus state is merged with the fresh loyalty data, then recalculated against
    // the order sums.
    updateBonuses(
        orderUi.bonusUiState, bonuses
    ).update(
        originalSum = orderUi.amount.requestedCalculatedPrice ?: orderUi.amount.money,
        bankSum = orderUi.amount.finalPrice ?: orderUi.amount.money
    )
}
