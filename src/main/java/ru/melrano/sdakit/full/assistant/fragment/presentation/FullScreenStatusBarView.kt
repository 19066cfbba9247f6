/*
 * Inflates a status bar layout with a close button, sends click listeners to that button, and
 * sizes itself as a strip one spacing dimension thick. setSize changes the existing layout params
 * in place, so the view needs layout params before it is called.
 */
package ru.melrano.sdakit.full.assistant.fragment.presentation

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import ru.melrano.sdakit.designsystem.R

public class FullScreenStatusBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val spacing = resources.getDimensionPixelSize(R.dimen.evlatix_spacer_18x)
    private val closeButton: View

    init {
        inflate(context, R.layout.view_fullscreen_status_bar, this)
        closeButton = requireViewById<View>(R.id.close_button)
    }

    /**
     * The listener goes only to the close button; the bar itself gets none.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        closeButton.setOnClickListener(l)
    }

    /**
     * Landscape makes a vertical strip, full height and spacing wide; any other orientation value
     * makes a horizontal strip, spacing tall and full width.
     */
    fun setSize(orientation: Int) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.height = LayoutParams.MATCH_PARENT
            layoutParams.width = spacing
        } else {
            layoutParams.height = spacing
            layoutParams.width = LayoutParams.MATCH_PARENT
        }
    }
}
