package modern.payments.ble.event

import modern.payments.ble.api.model.BleInitConfig
import modern.payments.ble.api.model.BlePayConfig
import modern.payments.ble.domain.model.InternalOrderModel
import modern.payments.ble.exception.BleException
import modern.payments.ble.exception.LifecycleReaction

/**
 * Events handed to the StateHandler, which turns each into the next InternalBleSdkState.
 */
sealed interface InternalState {
    data class Initialization(val bleInitConfig: BleInitConfig) : InternalState
    data object Initialized : InternalState
    data object FindTerminal : InternalState
    /** A terminal within reach was seen by the scan. */
    data object TerminalFound : InternalState
    data object Connected : InternalState
    data object GetSum : InternalState
    data class TerminalDataProcessed(val internalOrderModel: InternalOrderModel) : InternalState
    data class Payment(val blePayConfig: BlePayConfig) : InternalState
    data object Paid : InternalState
    data class SkipPayment(val ignoringTime: Long) : InternalState
    data object Stop : InternalState
    data object Stopped : InternalState
    data class Error(val exception: BleException, val reaction: LifecycleReaction) : InternalState
}
