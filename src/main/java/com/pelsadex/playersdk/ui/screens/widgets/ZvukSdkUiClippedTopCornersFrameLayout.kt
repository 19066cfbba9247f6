/*
 * FrameLayout that clips its content through a ClipOutlineProvider built from a corner radius read
 * from XML. The radius is a pixel size of 0 when the attribute is missing.
 */
package com.pelsadex.playersdk.ui.screens.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.pelsadex.playersdk.ui.R

import kotlin.jvm.internal.Ref

class ZvukSdkUiClippedTopCornersFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        val cornerRadius = Ref.IntRef()
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.ZvukSdkUiClippedTopCornersFrameLayout,
            0,
            0
        )
        cornerRadius.element = typedArray.getDimensionPixelSize(0, 0)
        // The array is recycled before the provider is built; only the copied int is kept.
        typedArray.recycle()
        outlineProvider = ClipOutlineProvider(
            cornerRadius,
            1
        )
        clipToOutline = true
    }
}
