/*
 * Reveals the recommendations list and its show-all link once scrolling comes to rest, posting the
 * reveal to run later on the recycler's message queue instead of inside the scroll callback.
 */
package modern.payments.crossoversdk.presentation.fragment

import androidx.recyclerview.widget.RecyclerView

internal class SetupAdapterScrollListener(
    private val fragment: COCatalogFragment,
    private val view: RecyclerView,
): RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Only the idle state triggers the reveal; dragging and settling states are ignored, and
        // each return to idle posts it again.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            recyclerView.post(scrollSettledRunnable)
        }
    }

    // Reveals the list and its "show all" link once scrolling has stopped
    private val scrollSettledRunnable = Runnable {
        with(fragment) {
            view.showIfInvisible()
            binding.coFcRecommendationsShowAll.showIfInvisible()
        }
    }
}
