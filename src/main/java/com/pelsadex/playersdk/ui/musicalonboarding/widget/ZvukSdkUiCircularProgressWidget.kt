/*
 * Draws a full circular track and, over it, a rounded progress arc whose length is measured
 * against the end of the current segment, so the arc reaches a full circle when progress hits that
 * segment's end. Callers assign segments and currentSegment, then feed values to updateProgress.
 * updateProgress either sweeps within the segment through animateSweepTo or, on crossing a
 * boundary, switches segment and runs animateArc, which rotates the start angle and changes the
 * sweep together. Both animators write startAngle and sweepAngle, which onDraw reads, and
 * onMeasure fits a centered square box for the arc. Without a currentSegment, progress updates
 * change nothing.
 */
package com.pelsadex.playersdk.ui.musicalonboarding.widget

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.pelsadex.playersdk.ui.R
import com.pelsadex.playersdk.ui.pkg.ProgressSegment
import com.pelsadex.playersdk.ui.pkg.SweepAnimatorListener
import com.google.android.material.color.MaterialColors
import kotlin.math.abs
import kotlin.math.roundToInt

public class ZvukSdkUiCircularProgressWidget
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
) : View(context, attrs) {

    companion object {
        public const val DEFAULT_VALUE: Int = 0
    }

    // Stored for the owner. Drawing and updateProgress never read it; the target always comes in
    // as an argument.
    public var progress: Int = 0

    private val trackPaint = Paint().apply {
        style = Paint.Style.STROKE
    }

    public val progressPaint = Paint().apply {
        color = MaterialColors.getColor(context, R.attr.colorPrimary, "ZvukSdkUiCircularProgressWidget")
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    private val bounds = RectF()

    // Not used for drawing; onDraw paints with progressPaint.color. The owner keeps the last
    // applied color here so it can skip redundant invalidates.
    public var color = 0

    // One width is shared by both paints and used by onMeasure to inset the radius, so the stroke
    // stays inside the view.
    private var strokeWidth: Float = 0f

    // Segment whose end maps to a full 360° sweep. While it is null, updateProgress and
    // animateSweepTo return without drawing anything new.
    public var currentSegment: ProgressSegment? = null
    private var animator: ValueAnimator? = null

    // Extra rotation in degrees, added to the fixed -90° in onDraw; animateArc spins it between 0
    // and 360 when the segment changes.
    public var startAngle = 0f
    public var sweepAngle = 0f

    public var segments: List<ProgressSegment> = emptyList()

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CPW,
            0,
            0
        )
        // Attributes missing from the XML fall back to the theme's white-alpha color and the
        // strokeWidth dimension resource.
        try {
            trackPaint.color =
                typedArray.getColor(
                    R.styleable.CPW_trackColor,
                    MaterialColors.getColor(context, R.attr.sdkUiColorWhiteAlpha24, "ZvukSdkUiCircularProgressWidget")
                )
            strokeWidth = typedArray.getDimension(
                R.styleable.CPW_strokeWidth,
                resources.getDimension(R.dimen.strokeWidth)
            )
            trackPaint.strokeWidth = strokeWidth
            progressPaint.strokeWidth = strokeWidth
        } finally {
            // Recycled in finally so the TypedArray is released even if a lookup throws.
            typedArray.recycle()
        }
    }

    // With segments (0,20),(20,100) and current (0,20): target 15 is in range and sweeps to
    // 360/20*15 = 270°. Target 20 equals the end, so the segment switches to (20,100) with sweep
    // 360/100*20 = 72° while the start spins 0→360. From (20,100), target 10 falls below the
    // start, so the segment goes back to (0,20) with sweep 180° and the start spins 360→0. Any
    // other target, for example 50 while on (0,20), matches no branch and leaves the arc as it is.
    public fun updateProgress(targetProgress: Int) {
        val segment = currentSegment ?: return

        if (targetProgress >= segment.start && targetProgress < segment.end) {
            animateSweepTo(targetProgress)
            return
        }

        val index = segments.indexOf(segment)

        when {
            targetProgress == segment.end -> {
                if (index < segments.lastIndex) {
                    val nextSegment = segments[index + 1]
                    currentSegment = nextSegment
                    val newSweepAngle = 360f / nextSegment.end * targetProgress
                    animateArc(0f, 360f, newSweepAngle)
                } else {
                    // Last segment: its end is drawn as a full 360° sweep, and the segment is
                    // kept.
                    animateSweepTo(targetProgress)
                }
            }

            targetProgress < segment.start && index > 0 -> {
                val previousSegment = segments[index - 1]
                currentSegment = previousSegment
                val newSweepAngle = 360f / previousSegment.end * targetProgress
                animateArc(360f, 0f, newSweepAngle)
            }
        }
    }

    public fun animateArc(startFrom: Float, startTo: Float, sweepTo: Float) {
        // Cancelling first keeps two animators from writing startAngle and sweepAngle at once.
        animator?.cancel()

        val propertyValuesStart = PropertyValuesHolder.ofFloat("start_angle", startFrom, startTo)

        // The sweep always starts from whatever angle is drawn now, even partway through a
        // cancelled animation.
        val propertyValuesSweep = PropertyValuesHolder.ofFloat("sweep_angle", sweepAngle, sweepTo)

        if (visibility == VISIBLE) {
            animator = ValueAnimator.ofPropertyValuesHolder(
                propertyValuesStart,
                propertyValuesSweep
            ).apply {
                duration = 500
                addUpdateListener {
                    startAngle = it.getAnimatedValue("start_angle") as Float
                    sweepAngle = it.getAnimatedValue("sweep_angle") as Float
                    invalidate()
                }
                // The listener receives this view and the final start and sweep values.
                addListener(SweepAnimatorListener(this@ZvukSdkUiCircularProgressWidget, startTo, sweepTo))
                start()
            }
        } else {
            this.startAngle = 0f
            this.sweepAngle = sweepTo
        }
    }

    public fun animateSweepTo(newProgress: Int) {
        animator?.cancel()

        val startAngle = sweepAngle
        // The elvis return runs after the cancel above, so with no segment any running animation
        // stops where it is.
        val targetSweep = 360f / (currentSegment?.end ?: return) * newProgress
        if (visibility == VISIBLE) {
            // 5 ms per degree: going from 72° to 270° takes 198 × 5 = 990 ms, and a zero change
            // gives a zero duration.
            val duration = (abs(startAngle - targetSweep) * 5).toLong()
            animator = ValueAnimator.ofFloat(startAngle, targetSweep).apply {
                this.duration = duration
                addUpdateListener {
                    sweepAngle = it.animatedValue as Float
                    invalidate()
                }
                start()
            }
        } else {
            this.sweepAngle = targetSweep
        }
    }

    override fun onDetachedFromWindow() {
        // Stops the updates from invalidating a view that is no longer attached.
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawArc(bounds, 0f, 360f, false, trackPaint)
        // drawArc measures 0° at three o'clock, so the -90 moves the arc's start to twelve
        // o'clock.
        canvas.drawArc(bounds, startAngle - 90, sweepAngle, false, progressPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val paddingX = paddingLeft + paddingRight
        val paddingY = paddingTop + paddingBottom
        val availableWidth = measuredWidth - paddingX
        val availableHeight = measuredHeight - paddingY

        val diameter = minOf(availableWidth, availableHeight)
        // The stroke is centered on the path, so half the width is taken off each side. For a
        // 200×150 view with no padding and a 10 px stroke, the diameter is 150, the radius is 70,
        // and the outer edge lands at 75.
        val radius = ((diameter - strokeWidth) / 2).roundToInt()

        // Integer division: an odd available width puts the center half a pixel left of true
        // center.
        val cx = (paddingLeft + availableWidth / 2).toFloat()
        val cy = (paddingTop + availableHeight / 2).toFloat()

        bounds.set(
            cx - radius,
            cy - radius,
            cx + radius,
            cy + radius
        )
    }
}
