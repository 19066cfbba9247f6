/*
 * Inflates a status-bar layout into itself, passes click listeners to its close button, and
 * switches between a full-width strip and a full-height column of fixed thickness.
 */
package ru.melrano.sdakit.dialog.ui.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import sharedresources.DimenIds
import dialogresources.IdResources
import dialogresources.LayoutResources

class FullScreenStatusBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val statusBarSize = resources.getDimensionPixelSize(DimenIds.full_screen_status_bar_size)
    private val closeButton: View

    init {
        inflate(context, LayoutResources.full_screen_status_bar_view, this)

        closeButton = this.findViewById(IdResources.close_button)
    }

    /**
     * Only the close button gets the listener, so taps elsewhere on the bar go unhandled.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        closeButton.setOnClickListener(listener)
    }

    fun setSize(size: Int) {
        // Size 2 gives a full-height column statusBarSize wide; any other value gives a full-width
        // strip, and layout params must already exist.
        if (size == 2) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.width = statusBarSize
        } else {
            layoutParams.height = statusBarSize
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }
}
