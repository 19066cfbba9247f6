/*
 * Cold flow: each collect call collects upstream anew through a TerminalNearStateCollector that
 * maps values for the given collector.
 */
package modern.payments.ble.api

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TerminalNearStateMapper(
    private val upstream: Flow<Any?>,
    private val bleImpl: BleImpl
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(TerminalNearStateCollector(collector, bleImpl))
    }
}
