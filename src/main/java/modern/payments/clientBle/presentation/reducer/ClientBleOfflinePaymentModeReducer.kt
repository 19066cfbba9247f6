/*
 * Maps each offline payment action to a next screen state and an optional one-time event. Most
 * branches build a new state from the action alone and return a null event. CloseSdk is the only
 * branch that reads oldState, and the only one that returns an event. A PaymentReady action
 * without a selected card turns into a NoCard error.
 */
package modern.payments.clientBle.presentation.reducer

import kotlin.Pair
import modern.payments.clientBle.api.BleSdkError
import modern.payments.clientBle.presentation.fragment.action.OfflinePaymentModeAction
import modern.payments.clientBle.presentation.fragment.state.OfflinePaymentModeState
import modern.payments.clientBle.presentation.viewModel.OfflinePaymentModeEvent

internal class ClientBleOfflinePaymentModeReducer {

    fun reduce(
        oldState: OfflinePaymentModeState,
        action: OfflinePaymentModeAction
    ): Pair<OfflinePaymentModeState, OfflinePaymentModeEvent?> {

        return when (action) {
            is OfflinePaymentModeAction.OnPaymentToolAvailable -> {
                val content = OfflinePaymentModeState.Content.CardSelected(
                    action.priorityCard
                )
                // The offline CardSelected state keeps only the priority card; it has no
                // several-cards or connecting flags.
                Pair(content, null)
            }

            is OfflinePaymentModeAction.OnError -> {
                // The action's throwable is stored unchanged, so the screen sees the original
                // error.
                val error = OfflinePaymentModeState.Error.SimpleError(
                    action.throwable
                )
                Pair(error, null)
            }

            is OfflinePaymentModeAction.PaymentReady -> {
                // Because of this guard, a PaymentReady content state always has a non-null card;
                // a null card becomes a NoCard error instead.
                if (action.selectedCard == null) {
                    val error = OfflinePaymentModeState.Error.SimpleError(
                        BleSdkError.NoCard()
                    )
                    Pair(error, null)
                } else {
                    val content = OfflinePaymentModeState.Content.PaymentReady(
                        action.orderModel,
                        action.selectedCard
                    )
                    Pair(content, null)
                }
            }

            is OfflinePaymentModeAction.PaymentStarted -> {
                val content = OfflinePaymentModeState.Content.PaymentStarted
                Pair(content, null)
            }

            is OfflinePaymentModeAction.PaymentSuccess -> {
                val content = OfflinePaymentModeState.Content.PaymentSuccess
                Pair(content, null)
            }

            is OfflinePaymentModeAction.CloseSdk -> {
                // The state stays the same and only the event carries the action's result outward,
                // so closing does not replace what the screen holds.
                val event = OfflinePaymentModeEvent.CloseSdk(action.result)
                Pair(oldState, event)
            }

            is OfflinePaymentModeAction.ConnectingToTerminal -> {
                val content = OfflinePaymentModeState.Content.ConnectingToTerminal
                Pair(content, null)
            }

            // Matched by equality rather than with is, because this reset carries no data; unlike
            // the online reducer's reset, it needs no card.
            OfflinePaymentModeAction.PaymentReset -> {
                val content = OfflinePaymentModeState.Content.PaymentReset
                Pair(content, null)
            }
        }
    }
}
