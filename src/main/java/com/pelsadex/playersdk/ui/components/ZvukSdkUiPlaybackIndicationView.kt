/*
 * Draws a square playback indicator: four bars that bounce randomly while PLAYING, the same bars
 * held low when IDLE, and a rotating arc when PAUSED, each over an optional rounded background. To
 * animate, onDraw posts tickRunnable to a main-looper Handler, and the runnable only invalidates,
 * so each frame schedules the next; IDLE posts nothing, which ends the loop. setupGeometry derives
 * bar and arc sizes from sizePx, and updateBounds places them within the current view size.
 */
package com.pelsadex.playersdk.ui.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.pelsadex.playersdk.core.event.PlaybackState
import com.pelsadex.playersdk.ui.R
import kotlin.math.roundToInt
import java.util.Random
import kotlin.math.max

class ZvukSdkUiPlaybackIndicationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    private var sizePx = context.resources.getDimensionPixelSize(R.dimen.audio_player_indication_view_size)

    /**
     * Setting the state drops any pending tick and redraws; the new state's onDraw restarts the
     * animation if that state needs one.
     */
    var state: PlaybackState = PlaybackState.IDLE
        set(value) {
            field = value
            animationHandler.removeCallbacks(tickRunnable)
            requestLayout()
            invalidate()
        }

    /**
     * Does not call the superclass, so the View's own background is left alone. The color is only
     * stored for drawBackground and appears on the next draw.
     */
    override fun setBackgroundColor(color: Int) {
        val paint = Paint()
        paint.color = color
        backgroundPaint = paint
    }

    private var backgroundPaint: Paint? = null
    private var backgroundRadius: Int = 0

    /**
     * Sizes the view as a square of parentSize minus the end margin on both sides, and draws the
     * content at half of parentSize. For example, parentSize 100 with marginEnd 8 gives an 84 by
     * 84 view with sizePx 50. Layout params are reassigned only when they differ and only if they
     * are margin params.
     */
    fun applySize(sizeScale: Float, parentSize: Int) {
        val endMargin = (this.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0
        val size = parentSize - endMargin * 2
        (this.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            if (this.width != size || this.height != size) {
                width = size
                height = size
                this@ZvukSdkUiPlaybackIndicationView.layoutParams = this
            }
        }
        sizePx = parentSize / 2
        setupGeometry(sizeScale, sizePx)
        requestLayout()
        invalidate()
    }

    private val animationHandler: Handler by lazy(LazyThreadSafetyMode.NONE) {
        Handler(Looper.getMainLooper())
    }

    private val tickRunnable: Runnable by lazy(LazyThreadSafetyMode.NONE) {
        Runnable {
            invalidate()
        }
    }

    private var arcStart = ARC_STARTING_POINT
    private var arcSweep = ARC_SWEEP_START
    private var arcPhase = ARC_PAUSED_PHASE
    private var arcBounds: RectF = RectF()

    /**
     * Per-bar animation state for the four bars: current height, target height and whether the bar
     * is growing. They start at 0, 0 and true.
     */
    private val barHeights: IntArray by lazy(LazyThreadSafetyMode.NONE) { IntArray(4) }
    private val barTargets: IntArray by lazy(LazyThreadSafetyMode.NONE) { IntArray(4) }
    private val barGrowing: BooleanArray by lazy(LazyThreadSafetyMode.NONE) { BooleanArray(4) { true } }

    private var barStep = 0
    private var barThreshold = 0
    private var barHeight = 0

    /**
     * With sizePx 48: barStep is 2, barThreshold is 8 (also the bar width), barMinHeight is 24,
     * barMaxHeight is 48, barSpacing is 14 and the arc stroke is 6. sizeScale, rounded, becomes
     * the background corner radius.
     */
    fun setupGeometry(sizeScale: Float, sizePx: Int) {
        this.sizePx = sizePx
        barHeight = sizePx
        barMaxHeight = sizePx
        barStep = sizePx / BAR_STEP
        barThreshold = sizePx / BAR_THRESHOLD_DIVISOR
        barMinHeight = barThreshold * BAR_MIN_MULTIPLIER
        barSpacing = sizePx / BAR_SPACING_FACTOR + barThreshold

        barCornerRadius = (sizePx * BAR_CORNER_WIDTH_FACTOR / BAR_CORNER_HEIGHT_FACTOR).toFloat()
        arcPaint.strokeWidth = sizePx / 8f
        backgroundRadius = sizeScale.roundToInt()
        updateBounds(width, height)
    }

    /**
     * Centers the bars horizontally and the arc in a w by h area. For w = h = 96 and sizePx 48,
     * the bars start at x 24 with their base at y 72, and the arc box is inset by the stroke width
     * to span 30 to 66. bottomY reads the current height rather than h. Calls made before layout
     * use a zero size and are redone by onSizeChanged.
     */
    fun updateBounds(w: Int, h: Int) {
        topOffset = (w - barHeight) / 2
        bottomY = (height - topOffset).toFloat()
        val left = (w - sizePx) / 2f + arcPaint.strokeWidth
        val top = (h - sizePx) / 2f + arcPaint.strokeWidth
        val right = left + sizePx - arcPaint.strokeWidth * 2
        val bottom = top + sizePx - arcPaint.strokeWidth * 2
        arcBounds = RectF(left, top, right, bottom)
    }

    private var barMaxHeight = 0
    private var barMinHeight = 0
    private var barSpacing = 0

    private var bottomY = 0f
    private var topOffset = 0
    private var barCornerRadius = 0f

    val barPaint: Paint by lazy(LazyThreadSafetyMode.NONE) {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            style = Paint.Style.FILL
        }
    }

    val arcPaint: Paint by lazy(LazyThreadSafetyMode.NONE) {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }
    }

    private val random: Random by lazy(LazyThreadSafetyMode.NONE) { Random(System.currentTimeMillis()) }

    /**
     * Bars are barThreshold wide and spaced barSpacing apart, starting at topOffset. When the
     * state is not PLAYING, top stays at bottomY minus barThreshold, so all four bars are drawn
     * equal and short.
     */
    fun drawBars(canvas: Canvas) {
        val isPlaying = state == PlaybackState.PLAYING
        var x = topOffset.toFloat()
        var top = bottomY - barThreshold
        var right = x + barThreshold

        for (i in 0 until 4) {
            if (isPlaying) {
                // pick a new random target once a bar has shrunk to its minimum
                if (barHeights[i] <= barThreshold) {
                    val range = barMaxHeight - barMinHeight
                    // nextInt needs a positive bound, so an empty range falls back to
                    // barMinHeight. Otherwise the target lies from barMinHeight up to barMaxHeight
                    // minus one, for example 24 to 47 for sizePx 48.
                    barTargets[i] = if (range <= 0) barMinHeight else random.nextInt(range) + barMinHeight
                    barGrowing[i] = true
                } else if (barHeights[i] >= barTargets[i]) {
                    barGrowing[i] = false
                }
                // Heights move by barStep each frame, so a bar climbs until it reaches or passes
                // its target, then falls back to barThreshold or below before it gets a new
                // target.
                if (barGrowing[i]) {
                    barHeights[i] += barStep
                } else {
                    barHeights[i] -= barStep
                }
                top = bottomY - barHeights[i]
            }
            canvas.drawRoundRect(x, top, right, bottomY, barCornerRadius, barCornerRadius, barPaint)
            x += barSpacing
            right += barSpacing
        }
    }

    /**
     * Does nothing until setBackgroundColor has stored a paint. It then fills the whole view as a
     * rounded rectangle with backgroundRadius.
     */
    fun drawBackground(canvas: Canvas) {
        val bg = backgroundPaint ?: return
        val radius = backgroundRadius.toFloat()
        val width = width.toFloat()
        val height = height.toFloat()

        if (backgroundRadius == sizePx) {
            canvas.drawRoundRect(0f, 0f, width, height, radius, radius, bg)
        } else {
            canvas.drawRoundRect(0f, 0f, width, height, radius, radius, bg)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        when (state) {
            PlaybackState.PLAYING -> {
                // PLAYING and IDLE reset the arc, so PAUSED always starts its cycle from the
                // beginning. PLAYING reposts a tick every 11 ms.
                arcStart = ARC_STARTING_POINT
                arcSweep = ARC_SWEEP_START
                arcPhase = ARC_PAUSED_PHASE
                drawBackground(canvas)
                drawBars(canvas)
                animationHandler.postDelayed(tickRunnable, 11L)
            }

            PlaybackState.IDLE -> {
                arcStart = ARC_STARTING_POINT
                arcSweep = ARC_SWEEP_START
                arcPhase = ARC_PAUSED_PHASE
                drawBackground(canvas)
                drawBars(canvas)
            }

            PlaybackState.PAUSED -> {
                drawBackground(canvas)

                // The arc first turns 15 degrees per frame while growing, from start 20 and sweep
                // 40 to start 140 and sweep 160. It then jumps 45 degrees per frame while
                // shrinking by 30, until the sweep reaches 10 at start 365. After that, one frame
                // only decrements arcPhase, the next moves to start 370 with sweep 25, and the one
                // after passes 380 and resets.
                when {
                    arcStart < 135 -> {
                        arcStart += ARC_STEP
                        arcSweep += ARC_STEP
                    }

                    arcSweep > ARC_SWEEP_MIN -> {
                        arcStart += 45
                        arcSweep -= 30
                    }

                    else -> {
                        when {
                            arcPhase == 0 -> {
                                arcStart += arcSweep / 2
                                arcSweep += ARC_STEP
                            }

                            arcPhase < 0 -> {
                                arcStart += ARC_STEP
                                arcSweep = max(arcSweep, ARC_SWEEP_MIN) + ARC_STEP
                            }
                        }
                        arcPhase--
                    }
                }

                // The reset happens before drawing, so the frame that crosses 380 already draws
                // the starting arc.
                if (arcStart > 380) {
                    arcStart = ARC_STARTING_POINT
                    arcSweep = ARC_SWEEP_START
                    arcPhase = ARC_PAUSED_PHASE
                }

                canvas.drawArc(arcBounds, arcStart.toFloat(), arcSweep.toFloat(), false, arcPaint)
                // The paused loop reposts from every draw at 23 ms intervals, until the state
                // changes or the view is detached.
                animationHandler.postDelayed(tickRunnable, 23L)
            }

            else -> {}
        }
    }

    /**
     * Removes the pending tick so the handler no longer holds this view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animationHandler.removeCallbacks(tickRunnable)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateBounds(w, h)
    }

    /**
     * Runs after every property initializer above, so setupGeometry can use the lazy paints and
     * arrays. Styled attribute index 0 supplies the background radius; without it, the radius
     * defaults to sizePx from the dimension resource.
     */
    init {
        val defaultRadius = sizePx.toFloat()
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.ZvukSdkUiPlaybackIndicationView, 0, 0)
        val styledRadius = attributes.getDimensionPixelSize(0, -1)
        attributes.recycle()
        setupGeometry(if (styledRadius >= 0) styledRadius.toFloat() else defaultRadius, sizePx)
    }

    /**
     * Angles are in degrees and used by the paused arc; the BAR values divide or multiply sizePx
     * in setupGeometry.
     */
    private companion object {
        const val ARC_STARTING_POINT = 20
        const val ARC_HALF_ANGLE = 15
        const val ARC_STEP = ARC_HALF_ANGLE
        const val ARC_SWEEP_MIN = 20
        const val ARC_SWEEP_START = 40
        const val ARC_PAUSED_PHASE = 1
        const val BAR_STEP = 24
        const val BAR_THRESHOLD_DIVISOR = 6
        const val BAR_MIN_MULTIPLIER = 3
        const val BAR_SPACING_FACTOR = 8
        const val BAR_CORNER_WIDTH_FACTOR: Int = 2
        const val BAR_CORNER_HEIGHT_FACTOR: Int = 1
    }
}
