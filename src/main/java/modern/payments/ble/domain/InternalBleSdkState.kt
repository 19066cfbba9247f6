/*
 * These internal SDK states are finer-grained than the public BleSdkState, covering stopping,
 * initialization, connecting, terminal data processing, paying and skipped payment. States that
 * need input carry it, such as the init config, the pay config or the processed order. Error pairs
 * the exception with the lifecycle reaction to apply.
 */
package modern.payments.ble.domain

import modern.payments.ble.api.model.BleInitConfig
import modern.payments.ble.api.model.BlePayConfig
import modern.payments.ble.domain.model.InternalOrderModel
import modern.payments.ble.exception.BleException
import modern.payments.ble.exception.LifecycleReaction

sealed interface InternalBleSdkState {
    data object Stopped: InternalBleSdkState
    data object Stopping: InternalBleSdkState
    data object NotInitialized: InternalBleSdkState
    data class Initialization(val bleInitConfig: BleInitConfig): InternalBleSdkState
    data object Initialized: InternalBleSdkState
    data object Connecting: InternalBleSdkState
    data object Connected: InternalBleSdkState
    data object ProcessingTerminalData: InternalBleSdkState
    data object Paid: InternalBleSdkState
    data object PaymentSkipped: InternalBleSdkState
    data class Paying(val blePayConfig: BlePayConfig): InternalBleSdkState
    /**
     * Holds the order read from the terminal, which toOrderModel can turn into the public
     * BleOrderModel.
     */
    data class TerminalDataProcessed(val internalOrderModel: InternalOrderModel): InternalBleSdkState
    /**
     * Each error is paired with the LifecycleReaction to apply for it.
     */
    data class Error(
        val error: BleException,
        val reaction: LifecycleReaction
    ): InternalBleSdkState

    data class ProcessingSkipPayment(
        val ignoringTime: Long
    ): InternalBleSdkState
}
