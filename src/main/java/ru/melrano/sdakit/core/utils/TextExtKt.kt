/*
 * Estimates how many lines a TextView needs for a given text by laying it out with StaticLayout at
 * a width taken from the view or its parent; the private helpers supply the parent's padding and
 * the view's margins for that width.
 */
package ru.melrano.sdakit.core.utils

import android.text.Layout
import android.text.StaticLayout
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

private fun View.getHorizontalPadding() = paddingLeft + paddingRight

private fun View.getHorizontalMargin(): Int {
    val topMargin =
        when (val innerParams = this.layoutParams) {
            is ViewGroup.MarginLayoutParams -> innerParams.leftMargin + innerParams.rightMargin
            else -> 0
        }
    return topMargin
}

/**
 * Checks every line and keeps the widest; a layout with no lines gives 0.
 */
fun Layout.getMaxLineWidth(): Float {
    var maxLineWidth = 0F
    repeat(lineCount) { index ->
        if (getLineWidth(index) > maxLineWidth) {
            maxLineWidth = getLineWidth(index)
        }
    }
    return maxLineWidth
}

/**
 * Static-Layout way [StaticLayout].
 */
fun TextView.measureLinesCount(text: CharSequence): Int {
    // Empty text counts as one line and is never measured.
    if (text.isEmpty()) {
        return 1
    }

    val parentSafe = parent as? View
    // The width falls back in order: own width, own measured width, then the parent's width less
    // its padding and this view's side margins. For example, a parent of 400 with padding 16+16
    // and margins 8+8 gives 352.
    val widthSafe = when {
        this.width > 0 -> this.width
        this.measuredWidth > 0 -> this.measuredWidth
        parentSafe != null -> when {
            parentSafe.width > 0 -> {
                parentSafe.width - parentSafe.getHorizontalPadding() - this.getHorizontalMargin()
            }
            parentSafe.measuredWidth > 0 -> {
                parentSafe.measuredWidth - parentSafe.getHorizontalPadding() - this.getHorizontalMargin()
            }
            else -> 0
        }
        else -> 0
    }

    // Returns 0, not 1, when no positive width is known. Line spacing is taken from the current
    // layout if there is one, otherwise 1 and 0.
    if (widthSafe <= 0) return 0
    val layout = StaticLayout(
        text,
        paint,
        widthSafe,
        Layout.Alignment.ALIGN_NORMAL,
        this.layout?.spacingMultiplier ?: 1F,
        this.layout?.spacingAdd ?: 0F,
        true
    )
    return layout.lineCount
}
