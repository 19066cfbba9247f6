/*
 * Pushes each value of a flow into recommendationAdapter, but only while the lifecycle is at least
 * the given state.
 */
package modern.payments.crossoversdk.presentation.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

private suspend fun COCatalogFragment.observeDataListRepeat(
    fragment: Fragment,
    state: Lifecycle.State,
    flow: Flow<Any?>,
    catalogFragment: COCatalogFragment
) = fragment.repeatOnLifecycle(state) {
    // Each emission is cast to a nullable list and submitted as is.
    flow.collect { data ->
        catalogFragment.recommendationAdapter.submitList(data as List<Nothing>?)
    }
}
