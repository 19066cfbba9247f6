/*
 * Describes a frame-based animation: createLayout builds a layout for a width and height, and
 * drawFrame renders a frame index onto a Canvas using that layout. EMPTY draws nothing, has zero
 * frames and fps, and returns KpssLayout.EMPTY.
 */
package ru.melrano.sdakit.kpss

import android.graphics.Canvas
import androidx.annotation.Keep

/**
 * Logical representation of animation.
 */
@Keep
interface KpssAnimation {

    val framesCount: Int
    val fps: Int

    val inAnimation: KpssAnimation
    val outAnimation: KpssAnimation
    val poorQuality: Boolean
        get() = false
    val instantSwitch: Boolean

    /**
     * Initialize [KpssLayout]
     */
    fun createLayout(width: Int, height: Int): KpssLayout

    fun drawFrame(canvas: Canvas, layout: KpssLayout, frameIndex: Int)

    @Keep
    object EMPTY : KpssAnimation {

        override val framesCount: Int = 0
        override val fps: Int = 0
        override val inAnimation: KpssAnimation = this
        // inAnimation is initialized on the line above, so this is also EMPTY itself.
        override val outAnimation: KpssAnimation = inAnimation

        override fun createLayout(width: Int, height: Int): KpssLayout {
            return KpssLayout.EMPTY
        }

        override fun drawFrame(canvas: Canvas, layout: KpssLayout, frameIndex: Int) {
        }

        override val instantSwitch: Boolean = true
    }
}
