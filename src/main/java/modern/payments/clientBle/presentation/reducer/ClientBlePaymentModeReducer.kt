/*
 * Turns each online payment mode action into a next state and an optional event, covering setup
 * steps, bank authentication, card selection and the payment lifecycle. The four setup actions
 * share one branch that produces the Unit state and no event. StartBankAuth also emits LaunchAuth,
 * and CloseSdk keeps oldState and emits CloseSdk; every other branch returns a null event. Actions
 * that need a card fall back to a NoCard error when the card is null, and states tied to the card
 * list pass severalCards through from the action.
 */
package modern.payments.clientBle.presentation.reducer

import kotlin.Pair
import modern.payments.clientBle.api.BleSdkError
import modern.payments.clientBle.presentation.fragment.action.PaymentModeAction
import modern.payments.clientBle.presentation.fragment.state.PaymentModeState
import modern.payments.clientBle.presentation.viewModel.PaymentModeEvent

class ClientBlePaymentModeReducer {

    fun reduce(
        oldState: PaymentModeState,
        action: PaymentModeAction
    ): Pair<PaymentModeState, PaymentModeEvent?> {
        return when (action) {
            is PaymentModeAction.InitializeDependencies,
            is PaymentModeAction.LoadSessionId,
            is PaymentModeAction.StartSdkAuth,
            is PaymentModeAction.LoadTokenList -> {
                // InitializeDependencies, LoadSessionId, StartSdkAuth and LoadTokenList all lead
                // to PaymentModeState.Unit with no event.
                val content = PaymentModeState.Unit
                Pair(content, null)
            }

            is PaymentModeAction.StartBankAuth -> {
                val content = PaymentModeState.Unit
                // The state is set to Unit in the same step that emits the LaunchAuth event.
                val event = PaymentModeEvent.LaunchAuth
                Pair(content, event)
            }

            is PaymentModeAction.OnBankAuthResultReceived -> {
                // A successful auth moves to Loading(true). On failure, the whole auth result is
                // turned into a string inside an IllegalStateException, so its details stay inside
                // BankUnauthorized.
                if (action.bankAuthResult.isAuthSuccess) {
                    val content = PaymentModeState.Loading(true)
                    Pair(content, null)
                } else {
                    val error = PaymentModeState.Error.SimpleError(
                        BleSdkError.BankUnauthorized(
                            IllegalStateException(action.bankAuthResult.toString())
                        )
                    )
                    Pair(error, null)
                }
            }

            is PaymentModeAction.OnPaymentToolAvailable -> {
                // Both flags are copied from the action unchanged; no card has been chosen yet in
                // this state.
                val content = PaymentModeState.Content.OnPaymentToolAvailable(
                    action.severalCards,
                    action.isConnectingToTerminal,
                )
                Pair(content, null)
            }

            is PaymentModeAction.CardSelected -> {
                // A null paymentTool is reported as NoCard. Otherwise it becomes the priority
                // card, for example paymentTool = t, severalCards = true and
                // isConnectingToTerminal = false give CardSelected(t, true, false).
                if (action.paymentTool == null) {
                    val error = PaymentModeState.Error.SimpleError(BleSdkError.NoCard())
                    Pair(error, null)
                } else {
                    val content = PaymentModeState.Content.CardSelected(
                        priorityCard = action.paymentTool,
                        severalCards = action.severalCards,
                        isConnectingToTerminal = action.isConnectingToTerminal,
                    )
                    Pair(content, null)
                }
            }

            is PaymentModeAction.OnError -> {
                val error = PaymentModeState.Error.SimpleError(action.throwable)
                Pair(error, null)
            }

            is PaymentModeAction.PaymentReady -> {
                // Same null-card guard as in CardSelected, so a PaymentReady content state always
                // has a card along with the order.
                if (action.selectedCard == null) {
                    val error = PaymentModeState.Error.SimpleError(BleSdkError.NoCard())
                    Pair(error, null)
                } else {
                    val content = PaymentModeState.Content.PaymentReady(
                        orderModel = action.orderModel,
                        selectedCard = action.selectedCard,
                        severalCards = action.severalCards,
                    )
                    Pair(content, null)
                }
            }

            is PaymentModeAction.PaymentStarted -> {
                val content = PaymentModeState.Content.PaymentStarted
                Pair(content, null)
            }

            is PaymentModeAction.PaymentSuccess -> {
                val content = PaymentModeState.Content.PaymentSuccess
                Pair(content, null)
            }

            is PaymentModeAction.CloseSdk -> {
                // The state stays the same and only the event carries the result, as in the
                // offline reducer.
                val event = PaymentModeEvent.CloseSdk(action.result)
                Pair(oldState, event)
            }

            is PaymentModeAction.ConnectingToTerminal -> {
                val content = PaymentModeState.Content.ConnectingToTerminal
                Pair(content, null)
            }

            is PaymentModeAction.PaymentReset -> {
                // Unlike the offline reset object, this reset needs a card and keeps severalCards;
                // a null card gives a NoCard error as well.
                if (action.selectedCard == null) {
                    val error = PaymentModeState.Error.SimpleError(BleSdkError.NoCard())
                    Pair(error, null)
                } else {
                    val content = PaymentModeState.Content.PaymentReset(
                        selectedCard = action.selectedCard,
                        severalCards = action.severalCards,
                    )
                    Pair(content, null)
                }
            }
        }
    }
}
