/*
 * Wraps a stream of GasOrderUi states as a Flow of their GasOrderAmount values by routing each
 * collection through an AmountFlowCollector.
 */
package ru.selranex.dgismobile.gassdk.ui.common.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.selranex.dgismobile.gassdk.core.models.order.amount.GasOrderAmount
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderUi

// Maps each order state emitted upstream to its amount.
class AmountFlow(
    private val upstream: Flow<GasOrderUi>
) : Flow<GasOrderAmount> {
    override suspend fun collect(collector: FlowCollector<GasOrderAmount>) {
        // Each collect call starts a new collection of upstream; its errors and cancellation pass
        // through unchanged.
        return upstream.collect(
            collector = AmountFlowCollector(
                collector = collector,
            ),
        )
    }
}
