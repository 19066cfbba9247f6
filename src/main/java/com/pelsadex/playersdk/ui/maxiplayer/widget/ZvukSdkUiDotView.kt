/*
 * Paints a solid oval filling the view's full width and height, in a color read once from a theme
 * attribute; it is made disabled and non-clickable, so it only displays.
 */
package com.pelsadex.playersdk.ui.maxiplayer.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.pelsadex.playersdk.R
import com.google.android.material.color.MaterialColors

class ZvukSdkUiDotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // Resolving the color throws at construction if the theme lacks this attribute.
        color = MaterialColors.getColor(context, R.attr.zvukSdkUiAttrPageIndicatorCircleColor, "ZvukSdkUiDotView")
    }

    init {
        isEnabled = false
        isClickable = false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawOval(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }
}
