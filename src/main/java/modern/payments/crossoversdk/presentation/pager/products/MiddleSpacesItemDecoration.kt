package modern.payments.crossoversdk.presentation.pager.products

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the cells of a grid only between each other: [horizontalPx] between columns, split over
 * the two neighbours, and [verticalPx] above every row but the first.
 */
class MiddleSpacesItemDecoration(
    private val horizontalPx: Int,
    private val verticalPx: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, s: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount
        rect.left = column * horizontalPx / spanCount
        rect.right = horizontalPx - (column + 1) * horizontalPx / spanCount
        rect.top = if (position < spanCount) 0 else verticalPx
    }
}
