/*
 * A grid layout manager that recovers from a failed layout pass: any exception from the standard
 * child layout is caught, and a new layout is requested on the owning list.
 */
package com.pelsadex.core.ui.dynamiclists.impl.common

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class ItemListModelGridLayoutManager(
    context: Context,
    spanCount: Int,
    private val recyclerView: ItemListModelRecyclerView,
) : GridLayoutManager(context, spanCount) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        runCatching {
            super.onLayoutChildren(recycler, state)
        }.onFailure {
            // Posting the request lets it run after the failed pass returns, not inside it.
            recyclerView.post { recyclerView.requestLayout() }
        }
    }
}
