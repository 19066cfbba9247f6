/*
 * A text view that, under an AT_MOST width constraint, shrinks its measured width to its laid-out
 * text width plus compound padding, instead of the width the superclass chose.
 */
package ru.melrano.sdakit.themes.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.ceil

/**
 * TextView с поведением wrap_content по ширине вне зависимости от значений выравнивания текста
 */
open class WrapWidthTextView(
    context: Context, attributeSet: AttributeSet?
) : AppCompatTextView(context, attributeSet) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val mode = MeasureSpec.getMode(widthMeasureSpec)
        if (mode == MeasureSpec.AT_MOST) {
            // With no layout yet, the superclass's measurement is kept.
            val layout = layout ?: return
            // The maxLineWidth value is rounded up and the side paddings are added; for example,
            // 120.3 with 8 px on each side gives 121 + 8 + 8 = 137.
            val realWidth = ceil(layout.maxLineWidth()).toInt() + compoundPaddingLeft + compoundPaddingRight
            val spec = MeasureSpec.makeMeasureSpec(realWidth, MeasureSpec.AT_MOST)
            setMeasuredDimension(spec, measuredHeight)
        }
    }
}
