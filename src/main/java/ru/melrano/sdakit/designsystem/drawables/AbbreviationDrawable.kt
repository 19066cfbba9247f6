/*
 * Draws a round avatar: a filled circle in a background color taken from resources, with the
 * initials centred on it and painted through a horizontal two-colour gradient. The gradient pair
 * comes from a fixed table of six resource pairs, indexed by id, so equal ids always get the same
 * pair. Text size and gradient placement depend on the bounds and are only set in onBoundsChange,
 * so draw relies on bounds having been set first. Alpha and colour filter changes go to both
 * paints.
 */
package ru.melrano.sdakit.designsystem.drawables

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

import ru.melrano.sdakit.designsystem.R

/**
 * Round drawable that shows [initials] with a gradient picked by [id] over a solid background.
 */
class AbbreviationDrawable(
    context: Context,
    private val initials: String,
    private val id: Int,
    private val backgroundColorResId: Int
) : Drawable() {
    /**
     * Picks one of two background color resources; with the default true the alpha variant is
     * used.
     */
    constructor(
        context: Context,
        initials: String,
        id: Int,
        useAlphaBackground: Boolean = true
    ): this(
        context = context,
        initials = initials,
        id = id,
        backgroundColorResId = if (useAlphaBackground) {
            R.color.evlatix_avatar_thumb_drawable_alpha_background
        } else {
            R.color.evlatix_avatar_thumb_drawable_background
        }
    )

    private val backgroundColor: Int = ContextCompat.getColor(context, backgroundColorResId)
    /**
     * Falls back to SANS_SERIF both when the theme lacks the attribute and when the font resource
     * does not load.
     */
    private val initialsTypeface: Typeface = TypedValue()
        .let { value ->
            if (context.theme.resolveAttribute(R.attr.evlatix_font_family_medium, value, true)) {
                ResourcesCompat.getFont(context, value.resourceId) ?: Typeface.SANS_SERIF
            } else {
                Typeface.SANS_SERIF
            }
        }

    /**
     * The gradient is built in a unit space from x 0 to x 1; onBoundsChange stretches it to the
     * real width through the shader's local matrix.
     */
    private val textShader = getColor(id)
        .let { (start, end) ->
            LinearGradient(
                0f, 0f, 1f, 0f,
                ContextCompat.getColor(context, start), ContextCompat.getColor(context, end),
                Shader.TileMode.CLAMP
            )
        }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        shader = textShader
        textAlign = Paint.Align.CENTER
        typeface = initialsTypeface
    }
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = backgroundColor
    }

    /**
     * Index is abs(id) modulo the table size, e.g. id -8 gives 8 % 6 = 2, the third pair.
     */
    private fun getColor(id: Int): Pair<Int, Int> {
        return colors[abs(id) % colors.size]
    }

    override fun draw(canvas: Canvas) {
        // Radius uses the shorter side, so in non-square bounds the circle fits inside them,
        // centred.
        canvas.drawCircle(
            bounds.exactCenterX(), bounds.exactCenterY(), min(bounds.width(), bounds.height()) / 2f,
            circlePaint
        )

        // Ascent is negative, so subtracting half of descent plus ascent centres the glyph box
        // vertically; e.g. ascent -30 and descent 8 move the baseline 11 px below the centre.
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
        // For a width of 100 px the unit gradient is scaled to 50 and shifted by 25, so it runs
        // from x 25 to x 75 and CLAMP holds the end colours outside that span.
        Matrix().apply {
            setScale(bounds.width() - 2 * bounds.width() * SHADER_PADDING, 1f)
            postTranslate(bounds.width() * SHADER_PADDING, 0f)
        }.also {
            textShader.setLocalMatrix(it)
        }
    }

    override fun setAlpha(alpha: Int) {
        this.textPaint.alpha = alpha
        // The circle keeps the background's own alpha as a ceiling, e.g. background alpha 128 with
        // alpha 127 gives 64.
        this.circlePaint.alpha = (Color.alpha(backgroundColor) / 255f * alpha).roundToInt()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        this.textPaint.colorFilter = colorFilter
        this.circlePaint.colorFilter = colorFilter
    }

    companion object {
        private const val TEXT_SCALE = 0.36363637f
        /**
         * Fraction of the width left on each side of the gradient span.
         */
        private const val SHADER_PADDING = 0.25f

        private val colors = arrayOf(
            R.color.evlatix_avatar_thumb_drawable_gradient_start_1 to
                R.color.evlatix_avatar_thumb_drawable_gradient_end_1,
            R.color.evlatix_avatar_thumb_drawable_gradient_start_2 to
                R.color.evlatix_avatar_thumb_drawable_gradient_end_2,
            R.color.evlatix_avatar_thumb_drawable_gradient_start_3 to
                R.color.evlatix_avatar_thumb_drawable_gradient_end_3,
            R.color.evlatix_avatar_thumb_drawable_gradient_start_4 to
                R.color.evlatix_avatar_thumb_drawable_gradient_end_4,
            R.color.evlatix_avatar_thumb_drawable_gradient_start_5 to
                R.color.evlatix_avatar_thumb_drawable_gradient_end_5,
            R.color.evlatix_avatar_thumb_drawable_gradient_start_6 to
                R.color.evlatix_avatar_thumb_drawable_gradient_end_6
        )
    }
}
