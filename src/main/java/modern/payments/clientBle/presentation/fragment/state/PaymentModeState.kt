/*
 * Models the payment screen as a sealed state tree: a loading state noting whether the terminal
 * video is downloaded, an idle Unit object, content states that carry the chosen card and a
 * several-cards flag, and one error wrapping a Throwable.
 */
package modern.payments.clientBle.presentation.fragment.state

import modern.payments.ble.api.model.BleOrderModel
import modern.payments.clientBle.domain.model.response.ListTokensModel.PaymentTool

sealed interface PaymentModeState : PaymentScreenState {

    data class Loading( val isTerminalVideoDownloaded: Boolean) : PaymentModeState

    data object  Unit: PaymentModeState

    /**
     * Being sealed, a when over Content must handle all seven cases.
     */
    sealed interface Content : PaymentModeState {

        data class PaymentReset(
            val selectedCard: PaymentTool,
            val severalCards: Boolean
        ) : Content


        data class OnPaymentToolAvailable(
            val severalCards: Boolean,
            val isConnectingToTerminal: Boolean
        ) : Content

        /**
         * The only content state that carries the BleOrderModel.
         */
        data class PaymentReady(
            val orderModel: BleOrderModel,
            val selectedCard: PaymentTool,
            val severalCards: Boolean
        ) : Content

        data object PaymentStarted : Content

        data object PaymentSuccess : Content

        data object ConnectingToTerminal : Content

        data class CardSelected(
            val priorityCard: PaymentTool,
            val severalCards: Boolean,
            val isConnectingToTerminal: Boolean
        ) : Content
    }

    sealed interface Error : PaymentModeState {
        data class SimpleError(val throwable: Throwable) : Error
    }
}
