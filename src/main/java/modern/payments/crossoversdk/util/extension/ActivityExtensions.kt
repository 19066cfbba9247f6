/*
 * Collects flows in the activity's lifecycle scope only while the lifecycle is at least the given
 * state, STARTED by default. Below that state, collection is cancelled, and it starts the flow
 * again on return. The event variant passes each Event to process.
 */
package modern.payments.crossoversdk.util.extension

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import modern.payments.crossoversdk.util.event.Event

fun <T> AppCompatActivity.observeData(
    flow: Flow<T>,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    block: (T) -> Unit
): Job = lifecycleScope.launch {
    // repeatOnLifecycle suspends until DESTROYED, so the returned Job ends with the activity
    // unless it is cancelled earlier.
    repeatOnLifecycle(state) {
        flow.collect { block(it) }
    }
}

fun <T> AppCompatActivity.observeEvent(
    flow: Flow<Event<T>>,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    block: (T) -> Unit
): Job = lifecycleScope.launch {
    repeatOnLifecycle(state) {
        flow.collect { event -> event.process { block(it) } }
    }
}
