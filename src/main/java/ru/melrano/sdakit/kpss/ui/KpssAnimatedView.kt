package ru.melrano.sdakit.kpss.ui

import android.content.Context
import android.graphics.Canvas
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import ru.melrano.sdakit.kpss.KpssAnimation
import ru.melrano.sdakit.kpss.KpssLayout

/**
 * Draws KPSS animations frame by frame: the state animation loops; an emotion plays once over it
 * and then the state animation goes on. A change of state goes through the old animation's out
 * part and the new one's in part, unless either switches instantly.
 */
class KpssAnimatedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private class Part(val animation: KpssAnimation, val loop: Boolean)

    private val parts = ArrayDeque<Part>()
    private var stateAnimation: KpssAnimation = KpssAnimation.EMPTY
    private var partStartedAt = 0L
    private var layout: KpssLayout = KpssLayout.EMPTY
    private var layoutOf: KpssAnimation? = null

    /**
     * The animation now drawn.
     */
    val currentAnimation: KpssAnimation
        get() = parts.firstOrNull()?.animation ?: stateAnimation

    fun setStateAnimation(animation: KpssAnimation) {
        val previous = stateAnimation
        stateAnimation = animation
        parts.clear()
        if (!previous.instantSwitch && !animation.instantSwitch) {
            parts.addLast(Part(previous.outAnimation, loop = false))
            parts.addLast(Part(animation.inAnimation, loop = false))
        }
        parts.addLast(Part(animation, loop = true))
        restartPart()
    }

    fun playEmotionAnimation(animation: KpssAnimation) {
        parts.addFirst(Part(animation, loop = false))
        restartPart()
    }

    private fun restartPart() {
        partStartedAt = SystemClock.uptimeMillis()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var part = parts.firstOrNull() ?: return
        var frame = frameOf(part)
        // A part played once gives way to the next when its frames are over.
        while (!part.loop && frame >= part.animation.framesCount) {
            parts.removeFirst()
            partStartedAt = SystemClock.uptimeMillis()
            part = parts.firstOrNull() ?: return
            frame = frameOf(part)
        }
        val animation = part.animation
        if (animation.framesCount == 0) return
        if (layoutOf !== animation) {
            layout = animation.createLayout(width, height)
            layoutOf = animation
        }
        animation.drawFrame(canvas, layout, if (part.loop) frame % animation.framesCount else frame)
        postInvalidateOnAnimation()
    }

    private fun frameOf(part: Part): Int {
        val fps = part.animation.fps
        if (fps <= 0) return if (part.loop) 0 else part.animation.framesCount
        return ((SystemClock.uptimeMillis() - partStartedAt) * fps / 1000).toInt()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        layoutOf = null
    }
}
