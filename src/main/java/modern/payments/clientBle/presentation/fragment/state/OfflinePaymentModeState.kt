/*
 * Models the offline payment screen as three sealed branches: Content for the steps of a payment,
 * Error wrapping a Throwable, and Loading. Nesting lets a when match a whole branch at once or
 * single out one variant.
 */
package modern.payments.clientBle.presentation.fragment.state

import modern.payments.ble.api.model.BleOrderModel
import modern.payments.clientBle.domain.model.response.ListTokensModel

sealed interface OfflinePaymentModeState : PaymentScreenState {

    sealed interface Content : OfflinePaymentModeState {
        data class PaymentReady(
            val orderModel: BleOrderModel,
            val selectedCard: ListTokensModel.PaymentTool,
        ) : Content

        data object PaymentStarted : Content
        data object PaymentSuccess : Content
        data object ConnectingToTerminal : Content
        data class CardSelected(val priorityCard: ListTokensModel.PaymentTool) : Content
        data object PaymentReset : Content
    }

    sealed interface Error : OfflinePaymentModeState {
        data class SimpleError(val throwable: Throwable) : Error
    }

    data object Loading : OfflinePaymentModeState
}
