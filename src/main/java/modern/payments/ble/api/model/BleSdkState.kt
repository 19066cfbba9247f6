/*
 * The public SDK states; only OnGetSum and BleSdkError carry data, an order model or an error.
 */
package modern.payments.ble.api.model

sealed interface BleSdkState {
    data object OnStop : BleSdkState
    data object OnStartPayment : BleSdkState
    data class OnGetSum(val bleOrderModel: BleOrderModel) : BleSdkState
    data object OnFindTerminal : BleSdkState
    data object OnInitialize : BleSdkState
    data class BleSdkError(val bleError: BleError) : BleSdkState
}
