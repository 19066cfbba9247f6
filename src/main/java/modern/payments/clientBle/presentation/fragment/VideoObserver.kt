/*
 * Collects flag and file pairs into a VideoCollector while the observed fragment is at least in
 * the given lifecycle state, stopping below it.
 */
package modern.payments.clientBle.presentation.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import java.io.File
import kotlinx.coroutines.flow.Flow

internal class VideoObserver(
    private val observedFragment: Fragment,
    private val state: Lifecycle.State,
    private val flow: Flow<Pair<Boolean, File>>?,
    private val fragment: ClientBlePaymentFragment
) {

    suspend fun observe() {
        observedFragment.repeatOnLifecycle(state) {
            // When the flow is null, the video never starts and loading stays visible from here.
            flow?.collect(
                VideoCollector<Pair<Boolean, File>>(
                    fragment = fragment
                )
            )
        }
    }
}
