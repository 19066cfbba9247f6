/*
 * Wraps a stream of GasOrderUi states as a Flow of their InputError values by routing each
 * collection through an InputErrorFlowCollector.
 */
package ru.selranex.dgismobile.gassdk.ui.common.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.selranex.dgismobile.gassdk.core.order.InputError
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderUi

// Maps each order state emitted upstream to its input error.
class InputErrorFlow(
    private val upstream: Flow<GasOrderUi>
) : Flow<InputError> {
    override suspend fun collect(collector: FlowCollector<InputError>) {
        // Each collect call starts a new collection of upstream; its errors and cancellation pass
        // through unchanged.
        return upstream.collect(
            collector = InputErrorFlowCollector(
                collector = collector,
            ),
        )
    }
}
