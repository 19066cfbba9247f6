/*
 * Collects a Boolean flow into a BalanceVisibilityCollector while the observed fragment's
 * lifecycle is at least the given state, so balance visibility updates only reach the fragment
 * then.
 */
package modern.payments.clientBle.presentation.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class BalanceVisibilityObserver(
    private val observedFragment: Fragment,
    private val state: Lifecycle.State,
    private val flow: Flow<Boolean>?,
    private val fragment: ClientBlePaymentFragment
) {

    suspend fun observe() {
        observedFragment.repeatOnLifecycle(state) {
            // With a null flow each lifecycle run finishes at once and nothing is shown.
            flow?.collect(
                BalanceVisibilityCollector<Boolean>(
                    fragment = fragment
                )
            )
        }
    }
}
