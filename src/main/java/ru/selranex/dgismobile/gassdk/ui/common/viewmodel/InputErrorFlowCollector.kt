/*
 * Adapts a downstream InputError collector so it can collect order states, forwarding one error
 * per state.
 */
package ru.selranex.dgismobile.gassdk.ui.common.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import ru.selranex.dgismobile.gassdk.core.order.InputError
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderUi

class InputErrorFlowCollector(
    private val collector: FlowCollector<InputError>
) : FlowCollector<GasOrderUi> {
    override suspend fun emit(value: GasOrderUi) {
        // Suspends until the downstream collector finishes with the error.
        return collector.emit(value.inputError)
    }
}
