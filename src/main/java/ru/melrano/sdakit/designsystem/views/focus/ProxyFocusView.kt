/*
 * Calls a stored callback when this view gains focus while its window has focus and the focus
 * arrives from the direction registered with that callback.
 */
package ru.melrano.sdakit.designsystem.views.focus

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

/**
 * Данное вью используется для срабатывания по какому контроллу фокус она получила.
 */
class ProxyFocusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var listener: (() -> Unit)? = null
    private var focusIndex: Int? = null

    fun setFocusListener(index: Int, listener: () -> Unit) {
        this.listener = listener
        this.focusIndex = index
    }

    override fun onFocusChanged(
        gainFocus: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        if (hasWindowFocus()) {
            if (gainFocus) {
                // direction is a View focus direction such as View.FOCUS_DOWN. Before
                // setFocusListener runs, focusIndex is null and never equals it, so nothing fires.
                if (direction == focusIndex) {
                    listener?.invoke()
                }
            }
        }
    }
}
