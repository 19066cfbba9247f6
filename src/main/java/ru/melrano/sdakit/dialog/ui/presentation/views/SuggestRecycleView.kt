/*
 * Plays the exit animation of a suggestion list: each animateOut fades the view to transparent
 * over 500 ms and runs the caller's endAction when that fade ends. Alongside the fade, the view
 * either slides left by its own width, when the first and last visible positions coincide, or
 * widens to twice its width. Afterwards it restores translation and width. The width is measured
 * once per run and cached, so restoring uses the width from before the animation rather than the
 * animated one.
 */
package ru.melrano.sdakit.dialog.ui.presentation.views

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class SuggestRecycleView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs) {

    private val duration = 500L

    private var alphaAnimator: ViewPropertyAnimator? = null
    private var translationAnimator: ViewPropertyAnimator? = null
    private var widthAnimator: ValueAnimator? = null

    /**
     * Width captured on the first getInitialWidth call of a run; cleared at the start of each
     * animateOut.
     */
    private var cachedWidth: Int? = null

    /**
     * Has no effect unless the layout manager is a LinearLayoutManager.
     */
    fun scrollToStart() {
        (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)
    }

    fun showFadingEdge(length: Int) {
        isHorizontalFadingEdgeEnabled = true
        fadingEdgeLength = length
    }

    fun animateOut(endAction: () -> Unit) {
        // Cancelling first restores the old width through the value cached in the previous run,
        // which is why the cache is cleared only afterwards.
        cancelAnimations()

        clearCachedWidth()

        // Starts from a fully visible, unshifted state even if an earlier run left the view
        // mid-way.
        alpha = 1f
        translationX = 0f

        alphaAnimator = createAlphaAnimator(endAction)

        val layoutManager = layoutManager as? LinearLayoutManager

        // Null when there is no LinearLayoutManager, in which case only the fade plays.
        when (layoutManager?.let { it.findFirstVisibleItemPosition() == it.findLastVisibleItemPosition() }) {
            true -> translationAnimator = getTranslationAnimator()
            false -> widthAnimator = getWidthAnimator()
            null -> Unit
        }

        alphaAnimator?.start()
        // animate() returns the view's single animator, which may already have been started above.
        if (translationAnimator !== alphaAnimator) translationAnimator?.start()
        widthAnimator?.start()
    }

    fun cancelAnimations() {
        alphaAnimator?.apply {
            cancel()
            this@SuggestRecycleView.alpha = 1F
        }
        alphaAnimator = null
        translationAnimator?.apply {
            cancel()
            this@SuggestRecycleView.translationX = 0F
        }
        translationAnimator = null
        widthAnimator?.apply {
            cancel()
        }
        widthAnimator = null
    }

    private fun createAlphaAnimator(endAction: () -> Unit) =
        animate()
            .alpha(0f)
            .setDuration(duration)
            .setInterpolator(DecelerateInterpolator())
            .setListener(FadeOutListener(endAction, this))

    /**
     * Grows from the cached width to double it, e.g. from 200 to 400 px, writing each value into
     * the layout params; both ending and cancelling set the width back to 200.
     */
    private fun getWidthAnimator(): ValueAnimator {
        val initial = getInitialWidth()

        return ValueAnimator.ofInt(
            initial,
            initial * 2
        ).apply {
            addUpdateListener(::onWidthAnimated)
            duration = this@SuggestRecycleView.duration
            interpolator = DecelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animator: Animator) {
                    applyWidth(getInitialWidth())
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                }
            })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animator: Animator) {
                }

                override fun onAnimationCancel(animator: Animator) {
                    applyWidth(getInitialWidth())
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                }
            })
        }
    }

    private fun getTranslationAnimator(): ViewPropertyAnimator {
        // Since translationX was reset to 0, this ends at minus the full width, e.g. -200 for a
        // 200 px view, before the end action moves the view back.
        return animate()
            .translationXBy(-getInitialWidth().toFloat())
            .setDuration(duration)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction {
                resetTranslation()
            }
    }

    private fun getInitialWidth(): Int {
        if (cachedWidth == null) {
            cachedWidth = measuredWidth
        }
        return cachedWidth ?: 0
    }

    private fun clearCachedWidth() {
        cachedWidth = null
    }

    private fun resetTranslation() {
        translationX = 0f
    }

    private fun applyWidth(value: Int) {
        // Reassigning layoutParams, rather than only mutating them, makes the view request a new
        // layout.
        layoutParams = layoutParams.apply { width = value }
    }

    private fun onWidthAnimated(animator: ValueAnimator) {
        val value = animator.animatedValue as Int
        applyWidth(value)
    }

    /**
     * Calls endAction and only then restores full opacity.
     */
    private class FadeOutListener(
        private val endAction: () -> Unit,
        private val recycleView: SuggestRecycleView
    ) :
        Animator.AnimatorListener {
        override fun onAnimationEnd(animator: Animator) {
            endAction()

            recycleView.alpha = 1f
        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationRepeat(animator: Animator) {
        }

        override fun onAnimationStart(animator: Animator) {
        }
    }
}
