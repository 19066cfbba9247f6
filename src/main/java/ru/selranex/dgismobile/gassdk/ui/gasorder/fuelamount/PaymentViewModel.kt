/*
 * Loads the available payment variants once, when the view model is created, and publishes them to
 * the order's auxiliary state. It then picks the current variant and writes it into the order's UI
 * state. Both exposed LiveData values read from those two dispatchers' flows, so the screen sees
 * the results only after they are emitted.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.fuelamount

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.github.kittinunf.result.coroutines.SuspendableResult
import com.github.kittinunf.result.coroutines.getOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ru.selranex.dgismobile.gassdk.core.managers.payment.PaymentManager
import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentVariant
import ru.selranex.dgismobile.gassdk.core.models.payment.mappers.PaymentVariantCardFromPaymentCard
import ru.selranex.dgismobile.gassdk.core.repo.userprofile.UserProfileRepo
import ru.selranex.dgismobile.gassdk.ui.common.viewmodel.BaseViewModel
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderAuxDispatcher
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderUiDispatcher
import kotlin.coroutines.CoroutineContext

class PaymentViewModel(
    private val paymentManager: PaymentManager,
    private val userProfileRepo: UserProfileRepo,
    private val orderUiDispatcher: GasOrderUiDispatcher,
    private val orderAuxDispatcher: GasOrderAuxDispatcher,
    mainContext: CoroutineContext,
    bgContext: CoroutineContext,
): BaseViewModel(mainContext, bgContext) {

    /**
     * Each auxiliary-state emission is reduced to its variant list. asLiveData collects the flow
     * only while the LiveData has active observers.
     */
    val paymentVariantsLiveData: LiveData<List<PaymentVariant>> = orderAuxDispatcher.flow.map { it.paymentVariants }.asLiveData()

    val currentPaymentVariantLiveData: LiveData<PaymentVariant> = orderUiDispatcher.flow.map { it.paymentVariant }.asLiveData()

    init {
        // The variant list is stored first, so both emissions come from the one list loaded here.
        viewModelScope.launch(mainContext) {
            // Falls back to SberPay when the variants could not be loaded or are empty
            val paymentVariants = SuspendableResult.of<List<PaymentVariant>, Exception> {
                // Any Exception thrown here becomes null through getOrNull, which triggers the
                // fallback below.
                paymentManager.getPaymentVariants()
            }.getOrNull()?.takeIf { it.isNotEmpty() } ?: listOf(PaymentVariant.SberPay())
            // copy keeps every other field of the current auxiliary state.
            orderAuxDispatcher.tryEmit(orderAuxDispatcher.value.copy(paymentVariants = paymentVariants))

            orderUiDispatcher.tryEmit(orderUiDispatcher.value.copy(
                paymentVariant = getSavedPaymentVariant(paymentVariants + PaymentVariantCardFromPaymentCard.map(orderUiDispatcher.value.cards)),
            ))
        }
    }

    // A saved Google Pay choice is replaced by the manager's default variant
    private fun getSavedPaymentVariant(paymentVariants: List<PaymentVariant>): PaymentVariant {
        return userProfileRepo.getPaymentVariant(paymentVariants).let {
            if (it is PaymentVariant.GooglePay) {
                paymentManager.getDefaultPaymentVariant(paymentVariants)
            } else {
                it
            }
        }
    }
}
