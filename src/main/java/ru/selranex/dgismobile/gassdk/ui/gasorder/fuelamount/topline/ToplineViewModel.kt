/*
 * Gives the topline screen read access to the current gas order held by a dispatcher and turns the
 * user's confirmation into a navigation event. fuel and gasStationColumn are read through orderUi
 * on every access, so nothing is cached here.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.fuelamount.topline

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

import ru.selranex.dgismobile.gassdk.core.models.gasstation.Fuel
import ru.selranex.dgismobile.gassdk.core.models.gasstation.GasStationColumn
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderUi
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderUiDispatcher
import ru.selranex.dgismobile.gassdk.ui.gasorder.navigation.NavEvent
import ru.selranex.dgismobile.gassdk.ui.gasorder.navigation.NavEventDispatcher

class ToplineViewModel(
    private val orderUiDispatcher: GasOrderUiDispatcher,
    private val navEventDispatcher: NavEventDispatcher,
    private val mainContext: CoroutineContext,
) : ViewModel() {

    fun done() {
        // Returns at once. The emit runs on mainContext within viewModelScope, so it is cancelled
        // if the view model is cleared before it completes.
        viewModelScope.launch(mainContext) {
            navEventDispatcher.emit(NavEvent.Topline.Done)
        }
    }

    val fuel: Fuel
        get() = orderUi.fuel

    val gasStationColumn: GasStationColumn
        get() = orderUi.column

    /**
     * Reads the dispatcher's value on each call, so two reads can return different orders if the
     * dispatcher changes in between.
     */
    val orderUi: GasOrderUi
        get() = orderUiDispatcher.value
}
