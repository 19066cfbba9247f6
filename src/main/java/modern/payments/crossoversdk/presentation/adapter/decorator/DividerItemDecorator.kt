/*
 * Draws a divider drawable across the parent's padded width, just below each visible child's
 * bottom margin, between adjacent visible children.
 */
package modern.payments.crossoversdk.presentation.adapter.decorator

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecorator(private val mDivider: Drawable) : RecyclerView.ItemDecoration() {
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        val childCount = parent.childCount
        val leftIndex = 0
        // Stopping at the second-to-last child leaves no divider after the last visible one, so 3
        // children get 2 dividers; with fewer than two children this is negative and nothing is
        // drawn.
        val endLessLastIndex = childCount - 2
        if (endLessLastIndex >= 0) {
            for (i in leftIndex..endLessLastIndex) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams
                val top = child.bottom + params.bottomMargin
                val bottom = top + mDivider.intrinsicHeight
                mDivider.setBounds(left, top, right, bottom)
                mDivider.draw(canvas)
            }
        }
    }
}
