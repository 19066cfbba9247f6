/*
 * Adds spacingPx of bottom space under each row, and none under the last row when excludeLast is
 * true.
 */
package modern.payments.clientBle.presentation.adapter.decorator

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Спейсинг между карточками, без спейса ниже последней.
 */
internal class VerticalSpacingItemDecorationLastExcluded(
    private val spacingPx: Int,
    private val excludeLast: Boolean = true,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        rect: Rect,
        view: View,
        parent: RecyclerView,
        s: RecyclerView.State
    ) {
        val adapter = parent.adapter ?: return
        val position = parent.getChildAdapterPosition(view)
        rect.bottom = when {
            // A view with no adapter position gets no offset.
            position == -1 -> 0
            // With 3 items and excludeLast, position 2 gets 0 and positions 0 and 1 get spacingPx.
            position == adapter.itemCount - 1 && excludeLast -> 0
            else -> spacingPx
        }
    }
}
