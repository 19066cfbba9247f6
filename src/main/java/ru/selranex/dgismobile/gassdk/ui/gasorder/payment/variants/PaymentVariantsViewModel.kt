/*
 * Backs the payment-variant picker of a gas order. It maps the shared order state in
 * GasOrderUiDispatcher into UI items and adds an add-card item when cards are accepted and the
 * user is signed in. It also removes cards and sets the default variant. Changes go out through
 * tryEmit on the dispatcher, and its flow feeds the LiveData the screen observes. Add-card
 * navigation goes through NavEventDispatcher, and a failed removal is reported through a one-shot
 * LiveData.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.payment.variants

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentType
import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentVariant
import ru.selranex.dgismobile.gassdk.core.providers.config.AppConfigProvider
import ru.selranex.dgismobile.gassdk.core.repo.userprofile.UserProfileRepo
import ru.selranex.dgismobile.gassdk.ui.common.viewmodel.BaseViewModel
import ru.selranex.dgismobile.gassdk.ui.common.viewmodel.SingleLiveData
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderUi
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderUiDispatcher
import ru.selranex.dgismobile.gassdk.ui.gasorder.navigation.NavEvent
import ru.selranex.dgismobile.gassdk.ui.gasorder.navigation.NavEventDispatcher
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.toMutableLiveData

class PaymentVariantsViewModel(
    val userProfileRepo: UserProfileRepo,
    val orderUiDispatcher: GasOrderUiDispatcher,
    private val navEventDispatcher: NavEventDispatcher,
    private val appConfigProvider: AppConfigProvider,
    mainContext: CoroutineContext,
    bgContext: CoroutineContext
) : BaseViewModel(mainContext, bgContext) {
    var isInEditMode: Boolean = false
    /**
     * The flow keeps this list in step with the order state. It is mutable so
     * checkUIPaymentVariants can rebuild it when isUserAuthorized changes, since that is not part
     * of the flow.
     */
    private val _paymentVariantUILiveData: MutableLiveData<List<PaymentVariantUI>> = orderUiDispatcher
        .flow
        .map { prepareUIPaymentVariants(it.paymentVariants) }
        .asLiveData().toMutableLiveData()

    /**
     * True when any promotion is named "visa", ignoring case and surrounding spaces. It feeds the
     * flag on the add-card item.
     */
    private val visaPromoExists: Boolean
        get() = orderUiDispatcher.value.promotions.any { it.name.lowercase().trim() == "visa" }

    fun prepareUIPaymentVariants(paymentVariants: List<PaymentVariant>): List<PaymentVariantUI> {
        // The card check reads the dispatcher's current value, while the variants to map come from
        // the argument.
        return if (orderUi.availablePaymentTypes.contains(PaymentType.CARD) && isUserAuthorized) {
            PaymentVariantToUI.map(paymentVariants) + PaymentVariantUI.AddCardUI(visaPromoExists)
        } else {
            PaymentVariantToUI.map(paymentVariants)
        }
    }

    fun canAddCard(): Boolean {
        // With MAX_CARD_AMOUNT of 5, four saved cards lead to AddCard and return true, and five
        // lead to CardLimit and return false. The event is emitted in a coroutine, so the result
        // returns before navigation happens.
        return if (orderUiDispatcher.value.cards.size < MAX_CARD_AMOUNT) {
            viewModelScope.launch { navEventDispatcher.emit(NavEvent.Pay.AddCard) }
            true
        } else {
            viewModelScope.launch { navEventDispatcher.emit(NavEvent.Pay.CardLimit) }
            false
        }
    }

    fun checkUIPaymentVariants(){
        _paymentVariantUILiveData.value = prepareUIPaymentVariants(paymentVariants)
    }

    val cards get() = orderUiDispatcher.value.cards

    val paymentVariants get() = orderUiDispatcher.value.paymentVariants
    val promotionsLiveData get() = orderUiDispatcher.flow.map { it.promotions }.asLiveData()
    val currentPaymentVariant get() = orderUiDispatcher.value.paymentVariant
    val currentPaymentVariantUI get() = currentPaymentVariant?.let { PaymentVariantToUI.map(it) }
    val paymentVariantUILiveData: LiveData<List<PaymentVariantUI>> get() = _paymentVariantUILiveData

    val orderUi: GasOrderUi get() = orderUiDispatcher.value

    private val _cardsIdInRemoval = MutableLiveData<List<String>>()
    val cardsIdInRemoval: LiveData<List<String>> get() = _cardsIdInRemoval

    private val _removalFailedError = SingleLiveData<Boolean>()
    val removalFailedError: LiveData<Boolean> get() = _removalFailedError

    fun removeCard(id: String) {
        viewModelScope.launch {
            // The card is marked as in removal only if deleteCard takes longer than
            // CARD_REMOVAL_DELAY. A faster deletion cancels this job first, so no progress state
            // appears.
            val progressJob = launch {
                delay(CARD_REMOVAL_DELAY)
                _cardsIdInRemoval.value = _cardsIdInRemoval.value.orEmpty().toMutableList().apply {
                    add(id)
                }
            }
            runCatching {
                userProfileRepo.deleteCard(id)
            }.fold(
                onSuccess = {
                    progressJob.cancel()
                    val newCards = cards.filter { it.id != id }
                    val newPaymentVariants = paymentVariants.toMutableList()
                        .also { list -> list.removeAll { it is PaymentVariant.Card && it.id == id } }
                    if (newCards.isEmpty()) {
                        // Leaves edit mode once the last card is gone.
                        isInEditMode = false
                    }
                    if ((currentPaymentVariant as? PaymentVariant.Card)?.id == id) {
                        // If the removed card was the selected variant, the stored default and the
                        // current selection are both cleared.
                        userProfileRepo.savePaymentVariant(null)
                        orderUiDispatcher.tryEmit(orderUi.copy(paymentVariant = null))
                    }
                    orderUiDispatcher.tryEmit(orderUi.copy(paymentVariants = newPaymentVariants))
                },
                onFailure = {
                    progressJob.cancel()
                    _cardsIdInRemoval.value = _cardsIdInRemoval.value.orEmpty().toMutableList().apply {
                        // Drops the mark so the card shows as normal again. If the delay had not
                        // passed yet, the id is not in the list and nothing changes.
                        remove(id)
                    }
                    _removalFailedError.value = true
                }
            )
        }
    }

    /**
     * Signed in means the session token is neither null nor blank.
     */
    val isUserAuthorized get() = appConfigProvider.sessionToken.isNullOrBlank().not()

    /**
     * Saves the choice as the default and then publishes it as the current order's variant.
     */
    fun setDefaultPaymentVariant(variant: PaymentVariant) {
        userProfileRepo.savePaymentVariant(variant)
        orderUiDispatcher.tryEmit(orderUiDispatcher.value.copy(paymentVariant = variant))
    }

    private companion object {
        /**
         * Delay in milliseconds before the removal progress is shown.
         */
        const val CARD_REMOVAL_DELAY = 250L
        const val MAX_CARD_AMOUNT = 5
    }
}
