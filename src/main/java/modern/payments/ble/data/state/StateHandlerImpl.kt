package modern.payments.ble.data.state

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import modern.payments.ble.domain.InternalBleSdkState
import modern.payments.ble.domain.state.StateHandler
import modern.payments.ble.event.InternalState
import modern.payments.ble.logging.logDebug

/**
 * Turns each event into the SDK state that BleImpl acts on. A found terminal changes no state:
 * BleImpl connects to it, and Connected follows from the GATT link.
 */
internal class StateHandlerImpl : StateHandler {

    override val mutableState: MutableStateFlow<InternalBleSdkState> =
        MutableStateFlow(InternalBleSdkState.NotInitialized)

    override val state: StateFlow<InternalBleSdkState> = mutableState.asStateFlow()

    override suspend fun process(event: InternalState) {
        val next = when (event) {
            is InternalState.Initialization -> InternalBleSdkState.Initialization(event.bleInitConfig)
            is InternalState.Initialized -> InternalBleSdkState.Initialized
            is InternalState.FindTerminal -> InternalBleSdkState.Connecting
            is InternalState.TerminalFound -> return
            is InternalState.Connected -> InternalBleSdkState.Connected
            is InternalState.GetSum -> InternalBleSdkState.ProcessingTerminalData
            is InternalState.TerminalDataProcessed -> InternalBleSdkState.TerminalDataProcessed(event.internalOrderModel)
            is InternalState.Payment -> InternalBleSdkState.Paying(event.blePayConfig)
            is InternalState.Paid -> InternalBleSdkState.Paid
            is InternalState.SkipPayment -> InternalBleSdkState.ProcessingSkipPayment(event.ignoringTime)
            is InternalState.Stop -> InternalBleSdkState.Stopping
            is InternalState.Stopped -> InternalBleSdkState.Stopped
            is InternalState.Error -> InternalBleSdkState.Error(event.exception, event.reaction)
        }
        logDebug("state ${mutableState.value} -> $next")
        mutableState.value = next
    }
}
