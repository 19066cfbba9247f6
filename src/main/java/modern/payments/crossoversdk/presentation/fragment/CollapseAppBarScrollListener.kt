package modern.payments.crossoversdk.presentation.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Collapses the catalog app bar once the list is no longer at its first item,
 * then unregisters itself.
 */
internal class CollapseAppBarScrollListener(
    private val view: RecyclerView,
    private val fragment: COCatalogFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager
        val linearLayoutManager = layoutManager as? LinearLayoutManager
        // A layout manager that is not a LinearLayoutManager yields null here, which differs from
        // 0, so the collapse still runs.
        if (linearLayoutManager?.T0() != 0) {
            val adapter = view.adapter
            // An empty adapter keeps the listener registered so a later scroll can collapse.
            if (adapter == null || adapter.itemCount != 0) {
                // collapse without animation, forced
                fragment.binding.coFcAppBarLayout.setExpanded(false, false, true)
                // Removing itself makes the collapse happen once.
                view.removeOnScrollListener(this)
            }
        }
    }
}
