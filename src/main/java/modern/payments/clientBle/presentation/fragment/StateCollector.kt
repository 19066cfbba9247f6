/*
 * Turns each PaymentModeState emission into a fragment call for loading, content or error, after
 * logging it.
 */
package modern.payments.clientBle.presentation.fragment

import kotlinx.coroutines.flow.FlowCollector
import modern.payments.clientBle.presentation.fragment.state.PaymentModeState
import modern.payments.clientBle.util.logging.LoggerFacade

internal class StateCollector<T>(
    private val fragment: ClientBlePaymentFragment
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val state = value as PaymentModeState
        // Logged before dispatch, so Unit states also appear in the log.
        LoggerFacade.log("ClientBleSdk - UiState: $state")
        when (state) {
            is PaymentModeState.Loading -> {
                // Only the terminal video download flag is passed, not the whole state.
                fragment.showLoading(state.isTerminalVideoDownloaded)
            }

            is PaymentModeState.Content -> {
                fragment.showContent(state)
            }

            is PaymentModeState.Error -> {
                fragment.showError(state)
            }
            // A Unit state leaves the screen as it is.
            PaymentModeState.Unit -> Unit
        }
    }
}
