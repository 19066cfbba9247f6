/*
 * Defines the sealed set of offline payment events, each also a PaymentAction. Data classes carry
 * the order, a card, an error or the SDK result, while data objects are bare signals compared by
 * identity.
 */
package modern.payments.clientBle.presentation.fragment.action

import modern.payments.ble.api.model.BleOrderModel
import modern.payments.clientBle.api.SPayState
import modern.payments.clientBle.domain.model.response.ListTokensModel

sealed interface OfflinePaymentModeAction: PaymentAction {

    data class PaymentReady(
        val orderModel: BleOrderModel,
        val selectedCard: ListTokensModel.PaymentTool?,
    ) : OfflinePaymentModeAction

    data object PaymentStarted : OfflinePaymentModeAction
    data object PaymentSuccess : OfflinePaymentModeAction
    data object PaymentReset : OfflinePaymentModeAction
    data object ConnectingToTerminal : OfflinePaymentModeAction
    data class OnPaymentToolAvailable(val priorityCard: ListTokensModel.PaymentTool) :
        OfflinePaymentModeAction

    data class OnError(val throwable: Throwable) : OfflinePaymentModeAction
    data class CloseSdk(val result: SPayState) : OfflinePaymentModeAction
}
