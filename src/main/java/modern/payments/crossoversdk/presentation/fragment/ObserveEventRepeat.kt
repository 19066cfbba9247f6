/*
 * Routes catalog events from a flow to fragment actions. It collects only while the lifecycle is
 * at least the given state and cancels below it. Each wrapped event is unpacked through process,
 * and its payload is matched by type.
 */
package modern.payments.crossoversdk.presentation.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import modern.payments.crossoversdk.presentation.viewmodel.COCatalogViewModel
import modern.payments.crossoversdk.util.event.Event

private suspend fun COCatalogFragment.observeEventRepeat(
    fragment: Fragment,
    state: Lifecycle.State,
    flow: Flow<Event<COCatalogViewModel.CatalogEvent>>,
    catalogFragment: COCatalogFragment
) = fragment.repeatOnLifecycle(state) {
    flow.collect { event ->
        event.process {
            when (it) {
                is COCatalogViewModel.CatalogEvent.ShowProductDetails -> catalogFragment.showProductDetails(
                    it.details,
                    it.source
                )

                is COCatalogViewModel.CatalogEvent.CategoryUpdateEvent -> {
                    // The buttons are updated for the new category before the data reload starts.
                    catalogFragment.binding.coFcCategoryButtonViewGroup.updateButtonsState(it.category)
                    catalogFragment.reloadData()
                }
            }
        }
    }
}
