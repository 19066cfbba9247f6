/*
 * Shrinks this text view's font until the whole text, measured by the paint as one run, fits a
 * width budget, then sets the view's width to that text width plus padding. Size changes, text
 * changes and setMaxAvailableWidth all lead to adjustTextSize, which defers its work with post so
 * it runs after the current layout pass. The size range comes from XML attributes or the 8 to 16
 * sp defaults, and the search steps down 1 sp at a time.
 */
package modern.payments.clientBle.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import modern.payments.clientBle.R

class DynamicTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    /**
     * Width budget in pixels. A value of 0 means unset, and adjustTextSize then falls back to the
     * current view width.
     */
    private var maxAvailableWidth = 0
    private var minTextSizePx = spToPx(DEFAULT_MIN_TEXT_SIZE_SP)
    private var maxTextSizePx = spToPx(DEFAULT_MAX_TEXT_SIZE_SP)
    private val textSizeStepPx = spToPx(DEFAULT_STEP_SP)

    init {
        attrs?.let { attributeSet ->
            context
                .obtainStyledAttributes(
                    attributeSet,
                    R.styleable.DynamicTextView,
                    0,
                    0,
                ).run {
                    // getDimensionPixelSize already converts the attribute's unit to pixels. The
                    // default is the sp constant in pixels, truncated to an int.
                    minTextSizePx = getDimensionPixelSize(
                        R.styleable.DynamicTextView_minTextSizeSp,
                        spToPx(DEFAULT_MIN_TEXT_SIZE_SP).toInt(),
                    ).toFloat()
                    maxTextSizePx = getDimensionPixelSize(
                        R.styleable.DynamicTextView_maxTextSizeSp,
                        spToPx(DEFAULT_MAX_TEXT_SIZE_SP).toInt(),
                    ).toFloat()
                    recycle()
                }
        }
    }

    private fun adjustTextSize() {
        post {
            // Preferring the remembered width lets a later pass measure against the larger width,
            // not the narrower width that setWidth below gave the view.
            val widthToUse = maxAvailableWidth
                .takeIf { it > 0 }
                ?: width
            val availableWidth = widthToUse - paddingLeft - paddingRight
            // With no room or no text, the current text size and width are left unchanged.
            if (availableWidth <= 0 || text.isNullOrEmpty()) return@post

            // Each search starts again from the maximum, so text can grow after having shrunk. For
            // example, with 16 sp max and 1 sp steps, text that first fits at 12 sp ends after
            // four steps.
            var currentTextSize = maxTextSizePx
            paint.textSize = currentTextSize

            // The loop stops at the first size that fits, or once the size is no longer above the
            // minimum, even if the text still overflows.
            while (paint.measureText(text.toString()) > availableWidth
                && currentTextSize > minTextSizePx
            ) {
                currentTextSize -= textSizeStepPx
                paint.textSize = currentTextSize
            }

            setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize)
            var measured = paint.measureText(text.toString()).toInt()
            measured+= paddingLeft
            measured+= paddingRight
            // Narrows or widens the view to the text it now holds, which triggers onSizeChanged
            // again.
            setWidth(measured)
            forceLayout()
            requestLayout()
            invalidate()
        }
    }

    private fun spToPx(sp: Int): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        sp.toFloat(),
        resources.displayMetrics,
    )

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Only raises the remembered width, so shrinking from setWidth never lowers the budget.
        if (maxAvailableWidth < w) maxAvailableWidth = w
        adjustTextSize()
    }

    override fun onTextChanged(
        text: CharSequence?,
        start: Int,
        before: Int,
        after: Int,
    ) {
        adjustTextSize()
    }

    /**
     * Sets the budget directly, possibly below the remembered width. A later larger onSizeChanged
     * raises it again.
     */
    fun setMaxAvailableWidth(max: Int) {
        maxAvailableWidth = max
        adjustTextSize()
    }

    private companion object {

        const val DEFAULT_MAX_TEXT_SIZE_SP = 16
        const val DEFAULT_MIN_TEXT_SIZE_SP = 8
        const val DEFAULT_STEP_SP = 1
    }
}
