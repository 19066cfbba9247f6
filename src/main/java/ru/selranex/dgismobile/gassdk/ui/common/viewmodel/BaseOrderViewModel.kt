/*
 * Gives order-screen view models shared read access to the current gas order and a way to send
 * navigation events. Order state is held in GasOrderUiDispatcher and GasOrderAuxDispatcher. The
 * plain properties read the current value on each access, and the LiveData properties map the UI
 * dispatcher's flow to single fields. Navigation events go out through NavEventDispatcher and are
 * read back as navEventFlow.
 */
package ru.selranex.dgismobile.gassdk.ui.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import ru.selranex.dgismobile.gassdk.core.models.gasstation.Fuel
import ru.selranex.dgismobile.gassdk.core.models.gasstation.GasStation
import ru.selranex.dgismobile.gassdk.core.models.gasstation.GasStationColumn
import ru.selranex.dgismobile.gassdk.core.models.order.amount.GasOrderAmount
import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentVariant
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderAux
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderAuxDispatcher
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderUi
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderUiDispatcher
import ru.selranex.dgismobile.gassdk.ui.gasorder.navigation.NavEvent
import ru.selranex.dgismobile.gassdk.ui.gasorder.navigation.NavEventDispatcher

abstract class BaseOrderViewModel(
    val orderUiDispatcher: GasOrderUiDispatcher,
    protected val orderAuxDispatcher: GasOrderAuxDispatcher,
    val navEventDispatcher: NavEventDispatcher,
    mainContext: CoroutineContext,
    bgContext: CoroutineContext
) : BaseViewModel(mainContext, bgContext) {

    // region Utils
    fun emitNavEvent(navEvent: NavEvent) {
        // Emits inside a coroutine on viewModelScope, so callers need not suspend. The emission is
        // cancelled if the view model is cleared first.
        viewModelScope.launch { navEventDispatcher.emit(navEvent) }
    }
    // endregion

    // region Flows
    val navEventFlow = navEventDispatcher.flow

    // endregion

    // region LiveDatas
    // A new LiveData is built on every access
    val gasAmountLiveData: LiveData<GasOrderAmount>
        get() = orderUiDispatcher.flow.map { it.amount }.asLiveData()

    /**
     * Like gasAmountLiveData, each read yields a separate LiveData with its own collection of the
     * flow. Its type comes from GasOrderUi.inputError.
     */
    val inputErrorLiveData
        get() = orderUiDispatcher.flow.map { it.inputError }.asLiveData()
    // endregion

    // region Properties

    val orderUi: GasOrderUi
        get() = orderUiDispatcher.value

    val orderAux: GasOrderAux
        get() = orderAuxDispatcher.value

    /**
     * Each of these shortcuts reads orderUi afresh. If the dispatcher value changes between reads,
     * reading fuel and then gasStation may see two different order states.
     */
    val fuel: Fuel
        get() = orderUi.fuel

    val paymentVariant: PaymentVariant?
        get() = orderUi.paymentVariant

    val gasOrderAmount: GasOrderAmount
        get() = orderUi.amount

    val gasStation: GasStation
        get() = orderUi.gasStation

    val gasStationColumn: GasStationColumn
        get() = orderUi.column

    // endregion
}
