/*
 * Mirrors this container's own focus state onto one attached FocusableCardView, so that card shows
 * as focused whenever the container gains focus and is cleared when it loses focus.
 */
package ru.melrano.sdakit.messages.presentation.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.FrameLayout
import java.lang.ref.WeakReference
import ru.melrano.sdakit.themes.views.FocusableCardView

class ProxyFocusContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Held weakly so the container does not keep the card alive; once the card is collected, focus
     * changes are no longer forwarded.
     */
    private var focusableChildRef: WeakReference<FocusableCardView>? = null

    var focusableChild: WeakReference<FocusableCardView>?
        get() = focusableChildRef
        set(value) {
            focusableChildRef = value
        }

    fun attachFocusableChild(locatable: FocusableCardView) {
        focusableChildRef = WeakReference<FocusableCardView>(locatable)
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // Runs after the framework's own handling; with no card attached, nothing is forwarded.
        focusableChildRef?.get()?.setForceFocused(gainFocus)
    }
}
