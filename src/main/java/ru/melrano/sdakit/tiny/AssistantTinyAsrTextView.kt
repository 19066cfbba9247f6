/*
 * A wrap-width text view that scrolls to keep its newest lines in view, with vertical fading edges
 * one line tall.
 */
package ru.melrano.sdakit.tiny

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import kotlin.math.max
import ru.melrano.sdakit.themes.views.WrapWidthTextView

public class AssistantTinyAsrTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WrapWidthTextView(context, attrs) {

    init {
        isVerticalFadingEdgeEnabled = true
    }

    override fun onDraw(canvas: Canvas) {
        // Keep the last lines of the text in view
        scrollY = max(0, layout.height - height)
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        fadingEdgeLength = lineHeight
    }
}
