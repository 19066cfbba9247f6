/*
 * FrameLayout that clips its content to the outline of its background drawable; both settings are
 * made once, at construction.
 */
package com.pelsadex.playersdk.ui.screens.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

class ClippedByBackgroundFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        outlineProvider = ViewOutlineProvider.BACKGROUND
        clipToOutline = true
    }
}
