package ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Space between the items of a vertical list and at its sides.
 */
internal class SpacingItemDecoration(
    private val verticalSpacing: Int,
    private val horizontalSpacing: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val top = if (parent.getChildAdapterPosition(view) == 0) 0 else verticalSpacing
        outRect.set(horizontalSpacing, top, horizontalSpacing, 0)
    }
}
