/*
 * Paints its text with a two-colour linear gradient by setting a shader on the text paint. The
 * colours and direction come from style attributes, falling back to theme gradient colours, and
 * each setter requests a layout so that onLayout builds a new shader from the current size.
 */
package ru.melrano.sdakit.designsystem.views.textview

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import ru.melrano.sdakit.core.utils.getAttrResId
import ru.melrano.sdakit.designsystem.R

class GradientTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs) {

    /**
     * Each setter only stores the value and requests layout; the shader changes on the next layout
     * pass, not immediately.
     */
    var startColor: Int = 0
        set(value) {
            field = value
            requestLayout()
        }

    var endColor: Int = 0
        set(value) {
            field = value
            requestLayout()
        }

    var isVertical: Boolean = false
        set(value) {
            field = value
            requestLayout()
        }

    init {
        context.theme
            .obtainStyledAttributes(attrs, R.styleable.EvlatixGradientTextView, 0, 0).apply {
                try {
                    // The fallback is evaluated eagerly, so the theme lookup runs even when the
                    // XML sets a colour.
                    startColor = getColor(
                        R.styleable.EvlatixGradientTextView_evlatix_startColor,
                        context.getColor(context.getAttrResId(R.attr.evlatix_sber_gradient_start))
                    )
                    endColor = getColor(
                        R.styleable.EvlatixGradientTextView_evlatix_endColor,
                        context.getColor(context.getAttrResId(R.attr.evlatix_sber_gradient_end))
                    )
                    isVertical =
                        getBoolean(R.styleable.EvlatixGradientTextView_evlatix_isVertical, false)
                } finally {
                    recycle()
                }
            }
    }

    /**
     * Runs from the top-left to the bottom-right corner, so the colour changes along the diagonal;
     * CLAMP repeats the end colours beyond those points.
     */
    private fun createHorizontalGradient(): LinearGradient {
        return LinearGradient(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            startColor,
            endColor,
            Shader.TileMode.CLAMP
        )
    }

    /**
     * Runs straight down from top to bottom, so every column shows the same colours.
     */
    private fun createVerticalGradient(): LinearGradient {
        return LinearGradient(
            0f,
            0f,
            0f,
            height.toFloat(),
            startColor,
            endColor,
            Shader.TileMode.CLAMP
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Both gradients take their end points from width and height, which are zero before
        // layout, so the shader is rebuilt here on each layout: when the bounds change and when a
        // setter asks for one.
        paint.shader = if (isVertical) createVerticalGradient() else createHorizontalGradient()
    }
}
