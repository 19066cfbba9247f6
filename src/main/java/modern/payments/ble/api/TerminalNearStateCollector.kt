/*
 * Casts each upstream value to TerminalStateEvent, maps it through
 * BleImpl.transformToTerminalAvailabilityState and emits the result downstream; a null value or
 * any other type throws ClassCastException.
 */
package modern.payments.ble.api

import kotlinx.coroutines.flow.FlowCollector
import terminal.TerminalStateEvent

internal class TerminalNearStateCollector(
    private val downstream: FlowCollector<Any?>,
    private val bleImpl: BleImpl
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val mappedValue = bleImpl.transformToTerminalAvailabilityState(value as TerminalStateEvent)
        downstream.emit(mappedValue)
    }
}
