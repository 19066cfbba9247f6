/*
 * Collects a flow into an ObserveDataCollector bound to the fragment, restarting each time the
 * lifecycle climbs back to the given state.
 */
package modern.payments.crossoversdk.presentation.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

private suspend fun COCatalogFragment.observeDataRepeat(
    fragment: Fragment,
    state: Lifecycle.State,
    flow: Flow<Any?>,
    catalogFragment: COCatalogFragment
) = fragment.repeatOnLifecycle(state) {
    flow.collect(ObserveDataCollector(catalogFragment))
}
