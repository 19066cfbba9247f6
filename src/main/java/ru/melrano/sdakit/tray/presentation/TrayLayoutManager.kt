/*
 * Lays items out in a horizontal row like LinearLayoutManager. After every layout pass and every
 * horizontal scroll, it moves each child vertically to a top that verticalOffsetCalculator returns
 * for the child's horizontal center.
 */
package ru.melrano.sdakit.tray.presentation

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * @param verticalOffsetCalculator Calculates a new y-offset for an item view with x-offset.
 */
internal class TrayLayoutManager(
    context: Context?,
    private val verticalOffsetCalculator: (Float) -> Number,
) :
    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {

    private fun applyVerticalOffsets() {
        for (i in 0 until childCount) {
            val view = getChildAt(i) ?: continue

            // Horizontal center of the child in layout coordinates.
            val viewOffset = view.left + view.width / 2f
            // The result is truncated to whole pixels.
            val y = verticalOffsetCalculator(viewOffset).toFloat().toInt()
            // Horizontal bounds and height are kept; only the top changes.
            view.layout(
                view.left,
                y,
                view.right,
                view.height + y
            )
        }
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        // Offsets are applied after the scroll so they use the new positions.
        return super.scrollHorizontallyBy(dx, recycler, state).also {
            applyVerticalOffsets()
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        applyVerticalOffsets()
    }
}
