package ru.melrano.sdakit.dialog.ui.presentation.views

import android.animation.Animator
import android.animation.ValueAnimator
import android.text.StaticLayout
import android.widget.TextView

/** The current value of a float animator; 0 for any other animator. */
internal fun Animator.animatedFloatValue(): Float =
    ((this as? ValueAnimator)?.animatedValue as? Float) ?: 0f

/**
 * How many lines [text] takes at this view's width and paint. Before the view is laid out only
 * explicit line breaks can be counted.
 */
internal fun TextView.measureLineCount(text: CharSequence): Int {
    val available = width - compoundPaddingLeft - compoundPaddingRight
    if (available <= 0) return text.count { it == '\n' } + 1
    return StaticLayout.Builder.obtain(text, 0, text.length, paint, available).build().lineCount
}
