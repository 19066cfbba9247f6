/*
 * Routes a CancelAuth flow to a CancelAuthCollector while the observed fragment is at least in the
 * given lifecycle state, cancelling collection below it.
 */
package modern.payments.clientBle.presentation.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import modern.payments.clientBle.util.auth.authenticators.CancelAuth

internal class CancelAuthObserver(
    private val observedFragment: Fragment,
    private val state: Lifecycle.State,
    private val flow: Flow<CancelAuth>?,
    private val fragment: ClientBlePaymentFragment
) {

    suspend fun observe() {
        // repeatOnLifecycle suspends until the lifecycle is destroyed, so observe needs a
        // coroutine that can wait that long.
        observedFragment.repeatOnLifecycle(state) {
            flow?.collect(
                CancelAuthCollector<CancelAuth>(
                    fragment = fragment
                )
            )
        }
    }
}
