/*
 * Draws a field of small translucent dots that drift in straight lines, bounce off the padded
 * edges and pulse in alpha. An endlessly repeating ValueAnimator drives each frame: its update
 * listener moves every dot by its per-update speed and then invalidates, so that onDraw paints the
 * list. onSizeChanged rebuilds the dots for the new size, so the list stays empty until the view
 * has a size. The animator starts in init, starts again on attach if none exists, and is cancelled
 * on detach.
 */
package modern.payments.clientBle.presentation.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random
import modern.payments.clientBle.R

class FloatingDotsMaskView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : View(context, attrs, defStyle) {

    // Цвет точек
    private var baseColor = BASE_COLOR
    private val colorSpread = 0.5f
    // Радиус точки в пикселях
    private val maxRadius = 5f
    private val minRadius = 1f

    /**
     * Speeds are in pixels per animator update, not per second, so the drift rate follows the
     * frame rate.
     */
    private val maxSpeed = 0.4f
    private val minSpeed = 0.1f

    /**
     * Per-dot mutable state. x and y are view pixels that already include the padding offset,
     * while phase and dirAngle are in degrees.
     */
    data class Dot(
        var x: Float,
        var y: Float,
        var radius: Float,
        // ARGB
        var baseColor: Int,
        var phase: Float,
        var speed: Float,
        var dirAngle: Float,
    )

    private var progress = 0f
    private var animator: ValueAnimator? = null
    private val dots = mutableListOf<Dot>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        attrs?.let { attributeSet ->
            context.obtainStyledAttributes(
                attributeSet, R.styleable.FloatingDotsMaskView, 0, 0
            ).run {
                baseColor = getColor(
                    R.styleable.FloatingDotsMaskView_baseDotColor,
                    BASE_COLOR,
                )
                recycle()
            }
        }
        // Starting here before attach is why onAttachedToWindow starts an animator only when none
        // exists.
        startAnimation()
    }

    /**
     * Replaces all dots. Each dot gets a radius from 1 to 5 px and the base hue with its
     * brightness scaled by 0.8 to 1.3. Its color alpha is overridden in onDraw.
     */
    private fun generateDots() {
        dots.clear()
        // coerceAtLeast(1) keeps the random range non-negative when padding exceeds the view size.
        val width = getAvailableWidth().coerceAtLeast(1)
        val height = getAvailableHeight().coerceAtLeast(1)
        repeat(getDotCount()) {
            val radius = minRadius + Random.nextFloat() * (maxRadius - minRadius)
            val bgColorFactorHsv = FloatArray(3).apply {
                Color.colorToHSV(baseColor, this)
                this[2] *= 0.8f + Random.nextFloat() * colorSpread
            }
            val bgColor = Color.HSVToColor(
                120,
                floatArrayOf(
                    bgColorFactorHsv[0],
                    bgColorFactorHsv[1],
                    bgColorFactorHsv[2],
                ),
            )
            dots.add(Dot(
                x = paddingStart + Random.nextFloat() * width,
                y = paddingTop + Random.nextFloat() * height,
                radius = radius,
                baseColor = bgColor,
                phase = Random.nextFloat() * 360f,
                speed = minSpeed + Random.nextFloat() * (maxSpeed - minSpeed),
                dirAngle = Random.nextFloat() * 360f
            ))
        }
    }

    /**
     * Gives one dot per 750 px² of the full unpadded area. For example, 300×150 = 45000, and 45000
     * / 750 gives 60 dots. Integer division yields none below 750 px².
     */
    private fun getDotCount(): Int {
        val areaSq = width * height
        return areaSq / 750
    }

    private fun getAvailableWidth(): Int =
        width - paddingStart - paddingEnd

    private fun getAvailableHeight(): Int =
        height - paddingTop - paddingBottom

    /**
     * Runs a 16-second linear cycle that repeats forever. Each update moves the dots one step.
     */
    private fun startAnimation() {
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 16000
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                progress = it.animatedFraction
                updateDots()
                invalidate()
            }
            start()
        }
    }

    private fun stopAnimation() {
        animator?.cancel()
        animator = null
    }

    private fun updateDots() {
        val currentWidth = getAvailableWidth()
        val currentHeight = getAvailableHeight()
        dots.forEach { dot ->
            val dx = cos(Math.toRadians(dot.dirAngle.toDouble())).toFloat() * dot.speed
            val dy = sin(Math.toRadians(dot.dirAngle.toDouble())).toFloat() * dot.speed
            dot.x += dx
            dot.y += dy
            // Setting the angle to 180 minus the angle flips the sign of the cosine, so only the
            // horizontal direction reverses. The check applies only while the dot moves outward,
            // so a dot already past the edge does not flip back and forth on every frame.
            if (dot.x - dot.radius < paddingStart && dx < 0 || dot.x + dot.radius > paddingStart + currentWidth && dx > 0) {
                dot.dirAngle = 180f - dot.dirAngle
            }
            if (dot.y - dot.radius < paddingTop && dy < 0 || dot.y + dot.radius > paddingTop + currentHeight && dy > 0) {
                // Negating the angle flips the sign of the sine, which reverses only the vertical
                // direction.
                dot.dirAngle = -dot.dirAngle
            }
            // At 0.5° per update, a full alpha pulse takes 720 updates.
            dot.phase += 0.5f
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (animator == null) {
            startAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val checkPoint = canvas.save()
        try {
            dots.forEach { dot ->
                val phaseAlpha = (150 + 105 * sin(Math.toRadians(dot.phase.toDouble())))
                    .toInt()
                    .coerceIn(0, 255)
                paint.color = dot.baseColor
                paint.alpha = phaseAlpha
                canvas.drawCircle(dot.x, dot.y, dot.radius, paint)
            }
        } finally {
            // Restoring in finally returns the canvas to the saved state even if drawing throws.
            canvas.restoreToCount(checkPoint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Every resize re-randomises all dot positions, colors and directions.
        generateDots()
    }
}
