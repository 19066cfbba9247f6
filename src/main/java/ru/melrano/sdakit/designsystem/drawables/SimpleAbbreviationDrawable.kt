/*
 * Draws initials centred over either a filled circle or a full rectangle, chosen by round, using
 * caller-given text and background colours. Text size follows the bounds height and is only set in
 * onBoundsChange, so bounds must be set before drawing. Alpha and colour filter changes go to both
 * paints.
 */
package ru.melrano.sdakit.designsystem.drawables

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue

import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat

import kotlin.math.min
import kotlin.math.roundToInt

import ru.melrano.sdakit.designsystem.R

class SimpleAbbreviationDrawable(
    context: Context,
    private val initials: String,
    @ColorInt private val backgroundColor: Int,
    @ColorInt private val textColor: Int,
    private val round: Boolean
) : Drawable() {

    /**
     * Uses a bold sans-serif when the theme attribute is missing or the font resource does not
     * load.
     */
    private val initialsTypeface: Typeface = TypedValue()
        .let { value ->
            if (context.theme.resolveAttribute(R.attr.evlatix_font_family_bold, value, true)) {
                ResourcesCompat.getFont(context, value.resourceId)
            } else {
                null
            }
        } ?: Typeface.create("sans-serif", Typeface.BOLD)

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = textColor
        textAlign = Paint.Align.CENTER
        typeface = initialsTypeface
    }
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = backgroundColor
    }

    override fun draw(canvas: Canvas) {
        // The circle takes the shorter side as its diameter; the rectangle fills the bounds
        // exactly.
        if (round) {
            canvas.drawCircle(
                bounds.exactCenterX(), bounds.exactCenterY(), min(bounds.width(), bounds.height()) / 2f,
                backgroundPaint
            )
        } else {
            canvas.drawRect(bounds, backgroundPaint)
        }

        // Subtracting half of descent plus ascent, which is negative, places the baseline so the
        // glyph box is vertically centred.
        canvas.drawText(
            initials, bounds.exactCenterX(),
            bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint
        )
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // For a height of 110 px the text size is about 40 px.
        textPaint.textSize = bounds.height() * TEXT_SCALE
    }

    override fun setAlpha(alpha: Int) {
        this.textPaint.alpha = alpha
        // Background alpha is scaled by the requested alpha, e.g. colour alpha 200 with alpha 51
        // gives 40.
        this.backgroundPaint.alpha = (Color.alpha(backgroundColor) / 255f * alpha).roundToInt()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        this.textPaint.colorFilter = colorFilter
        this.backgroundPaint.colorFilter = colorFilter
    }

    companion object {
        private const val TEXT_SCALE = 0.36363637f
    }
}
