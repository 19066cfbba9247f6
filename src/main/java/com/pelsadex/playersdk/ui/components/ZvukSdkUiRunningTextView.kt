/*
 * A single-line text view that scrolls its text sideways in a loop when the text is wider than the
 * space between the paddings. Two copies, ScrollConfig.textGap apart, move left at
 * ScrollConfig.scrollSpeed, and a gradient mask fades the edges. prepareScroll measures the text
 * and builds the gradients and the animator, and startScroll starts it. Every size change stops
 * and rebuilds the scroll. onDraw draws the text normally, and stops any animator, whenever the
 * text fits.
 */
package com.pelsadex.playersdk.ui.components

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView
import com.pelsadex.playersdk.ui.R
import com.pelsadex.playersdk.ui.pkg.ScrollAnimatorListener
import com.pelsadex.playersdk.ui.pkg.ScrollConfig
import com.pelsadex.playersdk.ui.pkg.TextChangeListener
import kotlin.math.roundToInt

class ZvukSdkUiRunningTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Built lazily and dropped by stopScroll and on detach; ScrollAnimatorListener gets its
     * lifecycle events.
     */
    var scrollAnimator: ValueAnimator? = null
    var textWidth = 0.0f
    /**
     * Goes from 0 down to -(textWidth + gap) through each animator cycle.
     */
    var scrollOffset = 0.0f
    var needsRestart = false

    var fadeInGradient: LinearGradient? = null
    var fadeOutGradient: LinearGradient? = null
    var fadeBothGradient: LinearGradient? = null

    val textWatcher = TextChangeListener(this)

    var fadeEnabled = true

    var scrollEnabled = true


    val fadePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    init {
        // DST_IN keeps the pixels already drawn, scaled by this paint's alpha, so white gradient
        // stops keep text and transparent ones erase it.
        fadePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    init {

        context.obtainStyledAttributes(
            attrs,
            R.styleable.ZvukSdkUiRunningTextView,
            0,
            0
        ).apply {
            // Read by position: 1 is fade, 0 is scroll; both default to true when absent.
            fadeEnabled = getBoolean(1, true)
            scrollEnabled = getBoolean(0, true)

            if (scrollEnabled) {
                addTextChangedListener(textWatcher)
            } else {
                removeTextChangedListener(textWatcher)
            }

            recycle()
        }

        // No ellipsis and a single line, so the full text is measured and drawn on one line.
        ellipsize = null

        setSingleLine(true)

        // Gives the view its own offscreen layer, so the DST_IN mask in onDraw cuts only into this
        // view's text.
        setLayerType(LAYER_TYPE_HARDWARE, paint)
    }

    /**
     * Does nothing when the text fits, because prepareScroll then creates no animator, or when the
     * animator is already running.
     */
    fun startScroll() {
        if (scrollAnimator == null) {
            prepareScroll()
        }

        if (!fitsWithoutScrolling() && scrollAnimator?.isRunning == false) {
            scrollAnimator?.start()
        }

        if (needsRestart) {
            needsRestart = false
        }
    }

    fun prepareScroll() {
        val t = this@ZvukSdkUiRunningTextView.text
        // Cached here; fitsWithoutScrolling and onDraw rely on this value until the next
        // prepareScroll.
        textWidth = paint.measureText(t, 0, t.length)

        paint.color
        currentTextColor

        paint.color = currentTextColor

        val availableWidth = width.toFloat() - paddingLeft - paddingRight
        // Доля ширины под затухание, не больше половины
        val fadeFraction = ScrollConfig.fadeLength.coerceAtMost(availableWidth / 2.0f) / availableWidth

        val start = 0f + paddingLeft
        val end = width.toFloat() - paddingRight

        fadeInGradient = LinearGradient(
            start, 0f,
            end, 0f,
            intArrayOf(Color.TRANSPARENT, Color.WHITE, Color.WHITE),
            floatArrayOf(0f, 0f + fadeFraction, 1f),
            Shader.TileMode.CLAMP
        )

        fadeOutGradient = LinearGradient(
            start, 0f,
            end, 0f,
            intArrayOf(Color.WHITE, Color.WHITE, Color.TRANSPARENT),
            floatArrayOf(0f, 1f - fadeFraction, 1f),
            Shader.TileMode.CLAMP
        )

        fadeBothGradient = LinearGradient(
            start, 0f,
            end, 0f,
            intArrayOf(Color.TRANSPARENT, Color.WHITE, Color.WHITE, Color.TRANSPARENT),
            floatArrayOf(0f, 0f + fadeFraction, 1f - fadeFraction, 1f),
            Shader.TileMode.CLAMP
        )

        // Example: textWidth 300 and gap 50 give 350 px; at 70 px/s that is 5000 ms. One cycle
        // moves the text exactly one text width plus gap.
        if (!fitsWithoutScrolling()) {
            val gap = ScrollConfig.textGap
            val dist = textWidth + gap
            val duration = dist / ScrollConfig.scrollSpeed * 1000f

            scrollAnimator?.cancel()

            scrollAnimator = ValueAnimator.ofFloat(0f, dist).apply {
                setDuration(duration.roundToInt().toLong())
                interpolator = LinearInterpolator()
                addListener(ScrollAnimatorListener(this@ZvukSdkUiRunningTextView, this, this))
                // The value is negated so the text moves left, and each frame is redrawn.
                addUpdateListener { scrollOffset = -(it.animatedValue as Float); invalidate() }
            }
        }

        width
    }

    fun fitsWithoutScrolling(): Boolean {
        val i = width - paddingLeft - paddingRight
        // Negative free width counts as zero.
        val availableWidth = if (i < 0) 0 else i

        return textWidth <= availableWidth.toFloat()
    }

    fun stopScroll() {
        scrollAnimator?.cancel()
        scrollAnimator = null
        scrollOffset = 0.0f
        invalidate()
    }


    /**
     * Removed first so a reattach never registers the watcher twice.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (scrollEnabled) {
            removeTextChangedListener(textWatcher)
            addTextChangedListener(textWatcher)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scrollAnimator?.cancel()
        scrollAnimator = null
        if (scrollEnabled) {
            removeTextChangedListener(textWatcher)
        }
    }

    override fun onDraw(canvas: Canvas) {
        val lastOffset = scrollOffset
        // When the offset is below 0 and not past -textWidth, both edges fade; at 0 or within the
        // gap, only the right edge fades.
        val fadeGradient = if (fitsWithoutScrolling()) {
            null
        } else if (lastOffset < 0f && lastOffset >= -textWidth) {
            fadeBothGradient
        } else if (lastOffset < 0f && lastOffset >= -textWidth) {
            fadeInGradient
        } else {
            fadeOutGradient
        }

        // The shader is reassigned only when the choice changes.
        if (fadePaint.shader != fadeGradient) {
            fadePaint.shader = fadeGradient

        }

        if (fitsWithoutScrolling()) {

            if (scrollAnimator?.isRunning == true || scrollAnimator?.isStarted == true) {
                stopScroll()
            }

            super.onDraw(canvas)
            return
        }

        val textBaseline = baseline.toFloat()
        // The DST_IN rectangle masks only what is drawn into this layer, which is composited when
        // the layer is restored last.
        val saveLayer = canvas.saveLayer(null, null)
        val paddingLeft = paddingLeft
        val drawW = width - paddingEnd
        val drawH = height
        val f = lastOffset
        val measuredTextWidth: Float = textWidth

        val saveClip = canvas.save()
        canvas.clipRect(paddingLeft, 0, drawW, drawH)
        try {
            val saveLayer2 = canvas.save()
            try {
                val offset = paddingLeft.toFloat()

                val save2 = canvas.save()
                canvas.translate(offset, 0f)
                try {
                    canvas.drawText(text, 0, text.length, f, textBaseline, paint)
                } finally {
                    canvas.restoreToCount(save2)
                }

                // Вторая копия текста идёт следом за первой через отступ
                val save3 = canvas.save()
                canvas.translate(offset, 0f)
                try {
                    // Example with textWidth 300, gap 50 and offset -100: the second copy starts
                    // at 250. At -350 it reaches 0, where the first copy began.
                    canvas.drawText(text, 0, text.length, measuredTextWidth + f + ScrollConfig.textGap, textBaseline, paint)
                } finally {
                    canvas.restoreToCount(save3)
                }
            } finally {
                canvas.restoreToCount(saveLayer2)
            }

            // Covers the full canvas width and twice the text size in height, so the mask reaches
            // the glyphs drawn above.
            canvas.drawRect(0f, 0f, canvas.width.toFloat(), paint.textSize * 2, fadePaint)
        } finally {
            canvas.restoreToCount(saveClip)
        }
        canvas.restoreToCount(saveLayer)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The gradients and the fit check depend on width, so they are rebuilt whenever the size
        // changes.
        if (w != oldw || h != oldh) {
            stopScroll()
            prepareScroll()
            if (scrollEnabled) {
                startScroll()
            }
        }
    }

    companion object {
        const val initialScrollX = 0
    }
}
