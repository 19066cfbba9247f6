package com.pelsadex.playersdk.ui.pkg

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.pelsadex.playersdk.ui.musicalonboarding.widget.ZvukSdkUiCircularProgressWidget

/** A stretch of the onboarding ring: the arc fills from start to end, scaled to end. */
data class ProgressSegment(val start: Int, val end: Int)

/**
 * Ends a segment change of the ring: the start angle, after its full turn, is back at the top, and
 * the sweep stands where the animation was headed even when it was cut short.
 */
class SweepAnimatorListener(
    private val widget: ZvukSdkUiCircularProgressWidget,
    private val startTo: Float,
    private val sweepTo: Float,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        widget.startAngle = startTo % 360f
        widget.sweepAngle = sweepTo
        widget.invalidate()
    }
}
