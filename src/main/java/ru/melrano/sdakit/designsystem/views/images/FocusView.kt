package ru.melrano.sdakit.designsystem.views.images

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import kotlin.math.min

/**
 * Draws a color over the whole view except a centered circle,
 * which stays transparent and marks the focused area.
 */
class FocusView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Paint for drawing the focused circle
     */
    private val transparentPaint = Paint().apply {
        color = Color.TRANSPARENT
        strokeWidth = 10f
        isAntiAlias = true
    }

    /**
     * Mask paint
     */
    private val semiBlackPaint = Paint().apply {
        color = Color.TRANSPARENT
        strokeWidth = 10f
        isAntiAlias = true
    }

    private val path: Path = Path()

    /**
     * Padding between the view bounds and the focused circle, in pixels
     */
    var focusPaddingPx: Int = 0

    /**
     * Color drawn outside the focused circle
     */
    @ColorRes
    var focusColorId: Int = android.R.color.black

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The circle's diameter is the shorter side minus padding on both sides. For example, a
        // 400x300 view with 20 px padding gives 260, so the radius is 130.
        val focusSize = min(width, height) - 2 * focusPaddingPx
        // Clip to everything outside the circle and fill it with the focus color
        path.reset()
        // The path is reset and rebuilt on every draw, so size or padding changes take effect on
        // the next frame.
        path.addCircle(
            (width / 2).toFloat(),
            (height / 2).toFloat(),
            (focusSize / 2).toFloat(),
            Path.Direction.CW
        )
        // The inverse fill type makes the path cover everything outside the circle, so the clip
        // below leaves the circle undrawn.
        path.fillType = Path.FillType.INVERSE_EVEN_ODD

        canvas.drawCircle(
            (width / 2).toFloat(),
            (height / 2).toFloat(),
            (focusSize / 2).toFloat(),
            transparentPaint
        )
        canvas.drawPath(path, semiBlackPaint)
        // The clip must come before drawColor. Without it, the color would cover the circle too.
        canvas.clipPath(path)
        canvas.drawColor(ContextCompat.getColor(context, focusColorId))
    }
}
