package ru.melrano.sdakit.tray.presentation

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the tray items, leaves [endOffset] before the first and after the last one, and scales
 * each item by the scale its horizontal centre gets from [scaleCalculator].
 */
internal class TrayItemDecoration(
    private val spacing: Int,
    private val endOffset: Int,
    private val scaleCalculator: (Float) -> Float
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = state.itemCount - 1
        outRect.left = if (position == 0) endOffset else 0
        outRect.right = if (position == last) endOffset else spacing
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val scale = scaleCalculator((child.left + child.right) / 2f)
            child.scaleX = scale
            child.scaleY = scale
        }
    }
}
