package ru.melrano.sdakit.tiny.greetings

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.sdakit.designsystem.R

/** A gap between the buttons of the row, none before the first. */
internal class SpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position > 0) {
            outRect.left = view.resources.getDimensionPixelSize(R.dimen.sdakit_tiny_greetings_spacing)
        }
    }
}
