package modern.payments.crossoversdk.presentation.adapter.decorator

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import modern.payments.crossoversdk.R as AppResources

class VerticalSpacingItemDecoration(private val spacingDp: Int = AppResources.dimen.co_default_margin,
    private val excludeLast: Boolean = true) : RecyclerView.ItemDecoration() {

    // -1 until the dimension has been resolved from resources
    private var spacingPx = -1

    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, s: RecyclerView.State) {

        // The dimension is resolved only on the first call and then cached.
        if (spacingPx == -1)
            spacingPx = parent.resources.getDimensionPixelSize(spacingDp)

        parent.adapter?.let { adapter ->
            val itemPosition = parent.getChildAdapterPosition(view)
            // Views with no adapter position get no bottom offset.
            if (itemPosition == RecyclerView.NO_POSITION)
                rect.bottom = 0
            else {

                // Only the last adapter item depends on excludeLast. It gets no spacing when that
                // flag is true and spacing when false, while every other item always gets spacing.
                if (itemPosition == adapter.itemCount - 1) {
                    if (excludeLast) rect.bottom = 0
                    else rect.bottom = spacingPx
                } else {
                    rect.bottom = spacingPx
                }
            }
        }
    }
}
