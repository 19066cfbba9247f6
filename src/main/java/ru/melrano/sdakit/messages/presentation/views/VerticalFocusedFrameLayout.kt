/*
 * Steers focus search for one item inside a vertical list: left, right, forward and backward
 * searches stop at this item, while up and down searches move to the neighbouring adapter position
 * through the layout manager. The caller must set layoutManagerProvider before any focus search
 * and keep adapterPosition equal to this item's position; with the default of -1, a down search
 * looks up position 0.
 */
package ru.melrano.sdakit.messages.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewParent
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Поглощает поиск фокуса влево, вправо, вперёд и назад;
 * вверх и вниз фокус переходит к соседнему элементу списка.
 */
class VerticalFocusedFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    lateinit var layoutManagerProvider: () -> LinearLayoutManager
    private val handledDirections = arrayOf(
        FOCUS_LEFT,
        FOCUS_RIGHT,
        FOCUS_FORWARD,
        FOCUS_BACKWARD
    )

    var adapterPosition = -1

    /**
     * Maps down to +1 and up to -1, so for position 5 and FOCUS_DOWN it returns the view at
     * position 6. It returns null if that position is not currently laid out, and any other
     * direction throws.
     */
    private fun findNextView(linearLayoutManager: LinearLayoutManager, position: Int, direction: Int): View? {
        val offset = when (direction) {
            FOCUS_DOWN -> 1
            FOCUS_UP -> -1
            else -> throw IllegalArgumentException("direction = $direction")
        }
        val newPosition = position + offset
        return linearLayoutManager.findViewByPosition(newPosition)
    }

    /**
     * Walks the first view's ancestors from nearest outward and returns the first one that also
     * appears in the other view's chain. It throws if the two views share no parent.
     */
    private fun findLeastCommonAncestor(view: View, otherView: View): ViewParent {
        val viewAncestors = collectParents(view)
        val otherViewAncestors = collectParents(otherView)
        val orderedUniqueOtherParents = LinkedHashSet<ViewParent>().apply {
            addAll(otherViewAncestors)
        }
        viewAncestors.forEach { viewParent ->
            if (orderedUniqueOtherParents.contains(viewParent)) {
                return viewParent
            }
        }
        throw IllegalStateException("leastCommonAncestor should exist")
    }

    /**
     * Starts at the direct parent, so the view itself is never included. The list runs nearest
     * first and ends at the root.
     */
    private fun collectParents(view: View): List<ViewParent> {
        val ancestor = view.parent
        val ancestors = mutableListOf<ViewParent>()
        var current: ViewParent = ancestor
        do {
            ancestors.add(current)
            current = current.parent ?: break
        } while (true)
        return ancestors
    }

    override fun focusSearch(direction: Int): View? {
        // Returning null here keeps focus from leaving the item sideways or in tab order.
        if (direction in handledDirections) {
            return null
        }
        // This triggers for focus coming from above or below.
        findNextView(layoutManagerProvider(), adapterPosition, direction)?.let {
            return it
        }
        // Reached when the neighbouring item is not laid out.
        return super.focusSearch(direction)
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        if (direction == FOCUS_LEFT || direction == FOCUS_RIGHT) {
            // отключаем поведение по умолчанию
            return null
        }
        val nextFocus = super.focusSearch(focused, direction)
        if (nextFocus == null || focused == null) {
            return nextFocus
        }
        val leastCommonAncestor = findLeastCommonAncestor(nextFocus, focused)
        // A nearest shared ancestor tagged as the message list means the default candidate sits in
        // another list item. In that case the whole neighbouring item is chosen instead.
        if ((direction == FOCUS_UP || direction == FOCUS_DOWN) &&
            leastCommonAncestor is View && leastCommonAncestor.tag == "assistant_chat_messages"
        ) {
            findNextView(layoutManagerProvider(), adapterPosition, direction)?.let {
                return it
            }
        }
        return nextFocus
    }

}
