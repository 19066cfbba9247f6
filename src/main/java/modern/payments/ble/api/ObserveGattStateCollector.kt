/*
 * Reacts to each GATT connection state from BleImpl by reporting events to its state handler and
 * driving the next connection step. A completed payment is reported and the link closed. A
 * connection records the terminal, cancels the timer and is reported. Errors go to shared error
 * handling, and unexpected disconnects become errors.
 */
package modern.payments.ble.api

import events.PaymentCompletedEvent
import events.TerminalConnectedEvent
import kotlinx.coroutines.flow.FlowCollector
import modern.payments.ble.domain.InternalBleSdkState
import modern.payments.ble.domain.model.GATTState

internal class ObserveGattStateCollector(
    private val bleImpl: BleImpl
) : FlowCollector<GATTState> {
    override suspend fun emit(value: GATTState): Unit = with(bleImpl) {
        when (value) {
            is GATTState.PaymentCompleted -> {
                stateHandler.handle(PaymentCompletedEvent)
                // The event is sent first, so the completed payment is reported before the GATT
                // link is torn down.
                disconnectGatt()
            }

            is GATTState.Connected -> {
                blackListManager.setConnectedTerminal(
                    value.bleTerminalModel
                )
                timer.cancel()
                stateHandler.handle(TerminalConnectedEvent)
            }

            is GATTState.Error -> {
                handleGattStateError(value)
            }

            is GATTState.Reconnect -> {
                // A Reconnect state restarts discovery with a new scan.
                startScan()
            }

            is GATTState.Disconnected -> {
                if (
                    stateHandler.stateFlow.value !is InternalBleSdkState.Stopping
                    && stateHandler.stateFlow.value !is InternalBleSdkState.Stopped
                    && stateHandler.stateFlow.value !is InternalBleSdkState.Error
                ) {
                    handleGattStateError(GATTState.Error.ConnectionDisconnected()) //a disconnect while not stopping, stopped or failed is handled as an error
                }
            }
        }
    }

}
