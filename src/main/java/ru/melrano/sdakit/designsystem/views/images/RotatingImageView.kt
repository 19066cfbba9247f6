/*
 * Spins the image by animating its rotation property from startAngle to endAngle in an endless
 * linear loop. setRotating starts or stops that loop.
 */
package ru.melrano.sdakit.designsystem.views.images

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import ru.melrano.sdakit.designsystem.R.styleable as StyleableIds

/**
 * View для отображения анимации вращения изображения.
 */
class RotatingImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    private val animator: ObjectAnimator
    private var rotating: Boolean = false

    init {
        val a = context.obtainStyledAttributes(attrs, StyleableIds.RotatingImageView)
        // With the defaults of 1000 ms, 0 and 360 degrees, the image makes one full turn per
        // second.
        val duration = a.getInt(StyleableIds.RotatingImageView_duration, 1000).toLong()
        val from = a.getFloat(StyleableIds.RotatingImageView_startAngle, 0f)
        val to = a.getFloat(StyleableIds.RotatingImageView_endAngle, 360f)

        animator = ObjectAnimator.ofFloat(this, "rotation", from, to).apply {
            this.duration = duration
            this.repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
        a.recycle()
    }

    fun setRotating(start: Boolean) {
        // The rotating flag turns repeated calls with the same value into no-ops, so start() is
        // not called again on a running animator.
        if (rotating != start) {
            rotating = start
            if (start) {
                animator.start()
            } else {
                animator.pause()
                // Pausing leaves the view at its current angle, so the angle is reset to upright
                // here.
                rotation = 0f
            }
        }
    }

}
