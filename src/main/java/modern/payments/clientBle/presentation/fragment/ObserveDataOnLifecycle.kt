package modern.payments.clientBle.presentation.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Collects [flow] with [action] while the lifecycle of [fragment] is at least in [state].
 */
suspend fun <T> ClientBlePaymentFragment.observeDataOnLifecycle(
    fragment: Fragment,
    state: Lifecycle.State,
    flow: Flow<T>?,
    action: suspend ClientBlePaymentFragment.(T) -> Unit
) {
    // The block is cancelled when the lifecycle drops below state and runs again when it returns,
    // so the flow is collected anew each time.
    fragment.repeatOnLifecycle(state) {
        flow?.collect { value -> action(value) }
    }
}
