/*
 * Activity helpers: keyboard calls that pass the focused view on to View-based overloads, and flow
 * collectors launched in lifecycleScope that run only while the lifecycle is at or above the given
 * state.
 */
package modern.payments.clientBle.presentation.util.extension

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import modern.payments.clientBle.presentation.util.event.Event

/**
 * When nothing has focus, a new View created on this activity is passed instead.
 */
internal fun FragmentActivity.hideKeyboard() = hideKeyboard(currentFocus ?: View(this))
internal fun FragmentActivity.showKeyboard() = showKeyboard(currentFocus ?: View(this))

internal fun <T> AppCompatActivity.observeData(
    flow: Flow<T>,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    block: (T) -> Unit
) = lifecycleScope.launch {
    repeatOnLifecycle(state) {
        flow.collect {
            block(it)
        }
    }
}

internal fun <T> AppCompatActivity.observeEvent(
    flow: Flow<Event<T>>,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    block: (T) -> Unit
) = lifecycleScope.launch {
    repeatOnLifecycle(state) {
        flow.collect {
            // process skips events that were already handled, so restarting collection does not
            // replay them.
            it.process(block)
        }
    }
}
