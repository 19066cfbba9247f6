/*
 * After recommendations finish loading, maps each paging load state of the products adapter to one
 * screen: empty block, error, loading or content.
 */
package modern.payments.crossoversdk.presentation.fragment

import androidx.paging.LoadState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import modern.payments.crossoversdk.util.extension.isEmptyListError
import modern.payments.crossoversdk.util.extension.isInitialError
import modern.payments.crossoversdk.util.extension.isLoading
import modern.payments.crossoversdk.util.extension.isPagingError

internal suspend fun COCatalogFragment.collectProductsState() {
    // wait until recommendations are loaded
    viewModel.recommendationLoaded.first { isFinished ->
        isFinished
    }

    // When a newer load state arrives, collectLatest cancels the handling of the previous one.
    productsAdapter.loadStateFlow
        .collectLatest {
            val refreshLoadState = it.refresh
            val appendLoadState = it.append
            val sourceLoadState = it.source

            // Branch order sets priority. An empty-list refresh error wins over other refresh
            // errors, those win over append errors, and then comes loading. If none match and the
            // adapter is empty, the screen is left unchanged.
            when {
                refreshLoadState.isEmptyListError() -> showEmptyListBlock()
                refreshLoadState.isInitialError() -> showError((refreshLoadState as LoadState.Error).error)
                appendLoadState.isPagingError() -> showError((appendLoadState as LoadState.Error).error)
                sourceLoadState.isLoading() -> handleLoading()
                productsAdapter.itemCount > 0 -> showContent()
            }
        }
}
