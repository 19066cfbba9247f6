/*
 * Feeds PaymentModeState values to a StateCollector only while the observed fragment's lifecycle
 * is at least the given state, restarting collection when it returns there.
 */
package modern.payments.clientBle.presentation.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import modern.payments.clientBle.presentation.fragment.state.PaymentModeState

internal class StateObserver(
    private val observedFragment: Fragment,
    private val state: Lifecycle.State,
    private val flow: Flow<PaymentModeState>?,
    private val fragment: ClientBlePaymentFragment
) {

    suspend fun observe() {
        observedFragment.repeatOnLifecycle(state) {
            // A new StateCollector is built for each lifecycle run; a null flow collects nothing.
            flow?.collect(
                StateCollector<PaymentModeState>(
                    fragment = fragment
                )
            )
        }
    }
}
