package modern.payments.crossoversdk.presentation.adapter.decorator

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [spacingPx] between the items of a horizontal list; the last item gets none after it.
 */
class HorizontalSpacingItemDecoration(private val spacingPx: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, s: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val lastPosition = (parent.adapter?.itemCount ?: 0) - 1
        rect.right = if (itemPosition == RecyclerView.NO_POSITION || itemPosition == lastPosition) 0 else spacingPx
    }
}
