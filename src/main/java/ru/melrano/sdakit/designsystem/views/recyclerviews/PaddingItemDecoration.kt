/*
 * Gives every item in a grid-style RecyclerView the same top and bottom padding, and horizontal
 * padding that depends on the item's column, which comes from its adapter position modulo the span
 * count.
 */
package ru.melrano.sdakit.designsystem.views.recyclerviews

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Use this item decorator when you need space between recyclerview items.
 */
class PaddingItemDecoration(
    private val padding: Int,
    private val spanCount: Int,
    private val includeEdges: Boolean,
) : RecyclerView.ItemDecoration() {

    private val minColumnIndex = 0
    private val maxColumnIndex = spanCount - 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // spanCount must be positive. For example, with spanCount 3, position 7 gives 7 % 3 = 1, a
        // middle column.
        val column = parent.getChildAdapterPosition(view) % spanCount
        outRect.top = padding
        outRect.bottom = padding
        when {
            includeEdges -> {
                outRect.left = padding
                outRect.right = padding
            }
            else -> {
                // Without edges, the first column has no left gap and the last column has no right
                // gap. With spanCount 1 the single column is both, so both sides get 0.
                outRect.left = if (column == minColumnIndex) 0 else padding
                outRect.right = if (column != maxColumnIndex) padding else 0
            }
        }
    }
}
