/*
 * Waits for recommendations to load and for the products refresh to leave Loading. It then hides
 * the show-all link, shows the category buttons and tracks the recommendations list's visibility.
 */
package modern.payments.crossoversdk.presentation.fragment

import android.view.View
import kotlinx.coroutines.flow.first
import androidx.paging.LoadState

internal suspend fun COCatalogFragment.collectAppBarState() {
    // wait until recommendations are loaded
    viewModel.recommendationLoaded.first { isFinished ->
        isFinished
    }

    // wait until the products refresh state leaves LoadState.Loading
    productsAdapter.loadStateFlow.first { loadState ->
        loadState.refresh !is LoadState.Loading
    }

    binding.coFcRecommendationsShowAll.visibility = View.GONE
    binding.coFcCategoryButtonViewGroup.visibility = View.VISIBLE

    viewModel.recommendations.collect { list ->
        binding.coFcRecommendations.visibility =
            if (list.isNotEmpty()) {
                // A non-empty list never makes the row visible here. It stays visible if it
                // already was, and otherwise becomes INVISIBLE, which keeps its layout space.
                if (binding.coFcRecommendations.visibility == View.VISIBLE) View.VISIBLE
                else View.INVISIBLE
            } else {
                View.GONE
            }
    }
}
