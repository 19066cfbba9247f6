/*
 * Keeps no copy of the order: each read goes through the dispatcher's current value, and the
 * user's choice becomes a navigation event. accept sets a flag and emits Accept. If the view model
 * is cleared without that flag, it emits Cancel, so closing the dialog any other way still ends
 * the price-change step.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.fuelamount.pricechange

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import ru.selranex.dgismobile.gassdk.core.models.order.amount.GasOrderAmount
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderUi
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderUiDispatcher
import ru.selranex.dgismobile.gassdk.ui.gasorder.navigation.NavEvent
import ru.selranex.dgismobile.gassdk.ui.gasorder.navigation.NavEventDispatcher

class OrderPriceChangedViewModel(
    private val orderUiDispatcher: GasOrderUiDispatcher,
    private val navEventDispatcher: NavEventDispatcher,
    private val mainContext: CoroutineContext
) : ViewModel() {

    /**
     * This is a getter, so every read returns the dispatcher's latest order rather than the order
     * as it was at creation.
     */
    val orderUi: GasOrderUi
        get() = orderUiDispatcher.value

    val checkedGasAmount: GasOrderAmount
        get() = orderUi.checkUp.amount

    private var isAccepted = false

    fun accept() {
        // Set synchronously before the launch, so onCleared sees it even if the Accept emit has
        // not run yet.
        isAccepted = true
        viewModelScope.launch(mainContext) {
            navEventDispatcher.emit(NavEvent.OrderPriceChanged.Accept)
        }
    }

    override fun onCleared() {
        super.onCleared()

        // Leaving without accepting counts as cancelling the price change
        if (!isAccepted) {
            // viewModelScope is already cancelled by the time onCleared runs, so a separate scope
            // on mainContext carries the Cancel emit.
            CoroutineScope(mainContext).launch {
                navEventDispatcher.emit(NavEvent.OrderPriceChanged.Cancel)
            }
        }
    }

}
