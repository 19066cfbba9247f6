package ru.melrano.sdakit.dialog.ui.presentation.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class StarosChatRecyclerView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs) {

    override fun focusSearch(focused: View?, direction: Int): View? {
        // Во время прокрутки фокус не перемещается
        if (scrollState == SCROLL_STATE_SETTLING || scrollState == SCROLL_STATE_DRAGGING) {
            // Returning null keeps focus on the current view until the scroll stops.
            return null
        }

        return super.focusSearch(focused, direction)
    }

    /**
     * The requested direction is ignored, so the child search always runs as FOCUS_UP.
     */
    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        // Фокус среди дочерних вьюх всегда ищется в направлении FOCUS_UP
        return super.onRequestFocusInDescendants(FOCUS_UP, previouslyFocusedRect)
    }

    override fun focusSearch(direction: Int): View? {
        // Во время прокрутки фокус не перемещается
        if (scrollState == SCROLL_STATE_SETTLING || scrollState == SCROLL_STATE_DRAGGING) {
            return null
        }

        // Throws if the layout manager is not a LinearLayoutManager.
        val layoutManager = layoutManager as LinearLayoutManager
        val focusingItemPosition = layoutManager.findLastVisibleItemPosition()

        // При движении фокуса вниз возвращаем вьюху элемента на найденной позиции, если она есть
        if (focusingItemPosition != NO_POSITION && direction == FOCUS_DOWN) {
            layoutManager.findViewByPosition(focusingItemPosition)?.let {
                return it
            }
        }

        return super.focusSearch(direction)
    }
}
