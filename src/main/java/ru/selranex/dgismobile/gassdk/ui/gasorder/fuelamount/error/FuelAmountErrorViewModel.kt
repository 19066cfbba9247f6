/*
 * Connects the fuel amount error screen to the shared order state and to navigation. Its
 * properties read the current order from the dispatcher on each access rather than caching it. Its
 * actions emit navigation events in viewModelScope on the supplied coroutine context.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.fuelamount.error

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderUi
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderUiDispatcher
import ru.selranex.dgismobile.gassdk.ui.gasorder.navigation.NavEvent
import ru.selranex.dgismobile.gassdk.ui.gasorder.navigation.NavEventDispatcher
import kotlin.coroutines.CoroutineContext

class FuelAmountErrorViewModel(
    private val orderUiDispatcher: GasOrderUiDispatcher,
    private val navEventDispatcher: NavEventDispatcher,
    private val mainContext: CoroutineContext,
) : ViewModel() {
    val orderUi: GasOrderUi get() = orderUiDispatcher.value

    /**
     * Null when the order's check-up holds no error, and the fragment then shows its generic
     * screen.
     */
    val checkedGasAmountError: Throwable? get() = orderUi.checkUp.error

    fun navigateToColumnBack() {
        // Emission is launched on mainContext in viewModelScope, so it is cancelled if the view
        // model is cleared first.
        viewModelScope.launch(mainContext) {
            navEventDispatcher.emit(NavEvent.CheckOrderError.BackToStart)
        }
    }

    fun retry() {
        viewModelScope.launch(mainContext) {
            navEventDispatcher.emit(NavEvent.CheckOrderError.Retry)
        }
    }
}
