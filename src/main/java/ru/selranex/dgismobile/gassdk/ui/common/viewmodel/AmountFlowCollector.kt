/*
 * Adapts a downstream amount collector so it can collect order states, forwarding one amount per
 * state.
 */
package ru.selranex.dgismobile.gassdk.ui.common.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import ru.selranex.dgismobile.gassdk.core.models.order.amount.GasOrderAmount
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderUi

class AmountFlowCollector(
    private val collector: FlowCollector<GasOrderAmount>
) : FlowCollector<GasOrderUi> {
    override suspend fun emit(value: GasOrderUi) {
        // Suspends until the downstream collector finishes with the amount.
        return collector.emit(value.amount)
    }
}
