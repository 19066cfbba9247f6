/*
 * Shows a short message as a view added on top of a given container instead of as a system toast.
 * makeText builds an instance. show then removes any earlier toast body, inflates the message
 * layout, places it near the top below the status bar and adds it to the container. One animation
 * set fades it in while sliding it down, fades it out once the chosen duration has passed, and
 * removes the view when it ends.
 */
package ru.melrano.sdakit.designsystem.toasts

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import ru.melrano.sdakit.designsystem.R
import ru.melrano.sdakit.designsystem.databinding.EvlatixViewCompanionToastBinding

class CompanionToast private constructor(
    private val view: ViewGroup,
    private val text: CharSequence,
    private val toastDuration: Duration
) {

    /**
     * milliseconds is the fade-out's start offset, counted from the start of the animation, so
     * LENGTH_SHORT fades out from 2000 ms to 2320 ms.
     */
    enum class Duration(val milliseconds: Long) {
        LENGTH_SHORT(TOAST_SHORT_DURATION),
        LENGTH_LONG(TOAST_LONG_DURATION)
    }

    /**
     * Searches the container's descendants for a view with id toastBody, stops its animation and
     * removes it; if none is found nothing happens.
     */
    fun cancel() {
        val toastBody = view.findViewById<View>(R.id.toastBody)

        toastBody?.let {
            toastBody.clearAnimation()
            view.removeView(toastBody)
        }
    }

    fun show() {
        val binding = EvlatixViewCompanionToastBinding.inflate(
            LayoutInflater.from(view.context)
        )

        // Убираем предыдущий тост
        cancel()

        binding.messageTextView.text = text

        // Each supported container needs its own LayoutParams type to centre the toast
        // horizontally at the top; any other container makes error throw IllegalStateException.
        val layoutParams = when (view) {
            is ConstraintLayout -> {
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
            is FrameLayout -> {
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                }
            }
            is CoordinatorLayout -> {
                CoordinatorLayout.LayoutParams(
                    CoordinatorLayout.LayoutParams.WRAP_CONTENT,
                    CoordinatorLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                }
            }
            else -> error("Layout ${view.javaClass} не поддерживается")
        }

        // The container's position in the window is subtracted so the toast keeps the same
        // distance below the status bar wherever the container starts: a 72 px status bar, a 48 px
        // spacer and a container at y = 72 give a 48 px margin.
        val originPosition = IntArray(2)
        view.getLocationInWindow(originPosition)

        layoutParams.topMargin = getStatusbarHeight() + view.context.resources
            .getDimensionPixelSize(R.dimen.evlatix_spacer_12x) -
                originPosition[1]

        view.addView(binding.root, layoutParams)

        // The lambda ignores its argument and removes this inflated root once the whole set,
        // fade-out included, has finished.
        animateShowing(binding.root) { view.removeView(binding.root) }
    }

    private fun animateShowing(
        view: View,
        endAction: (View) -> Unit
    ) {
        val translation = view.context.resources
            .getDimension(R.dimen.evlatix_spacer_12x)

        // Here view is the toast root, not the container, and the slide moves it down by one
        // spacer over 320 ms.
        val slide: Animation = TranslateAnimation(
            0.0f,
            0.0f,
            0.0f,
            translation
        )
        slide.duration = TOAST_START_ANIMATION_DURATION
        slide.interpolator = AccelerateDecelerateInterpolator()

        val fadeIn: Animation = AlphaAnimation(0.0f, 1.0f)
        fadeIn.interpolator = AccelerateInterpolator()
        fadeIn.duration = TOAST_START_ANIMATION_DURATION

        val fadeOut: Animation = AlphaAnimation(1.0f, 0.0f)
        fadeOut.interpolator = AccelerateInterpolator()
        fadeOut.startOffset = toastDuration.milliseconds
        fadeOut.duration = TOAST_FADE_ANIMATION_DURATION

        // false lets each child keep its own interpolator, and the set ends when its last child,
        // the fade-out, ends.
        val animation = AnimationSet(false)
        animation.addAnimation(fadeIn)
        animation.addAnimation(slide)
        animation.addAnimation(fadeOut)

        animation.setAnimationListener(translateAnimationListener(endAction, view))

        view.startAnimation(animation)
    }

    /**
     * Only onAnimationEnd acts, passing the animated view to endAction.
     */
    private fun translateAnimationListener(endAction: (View) -> Unit,
        view: View
    ) : Animation.AnimationListener {
        return object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) = Unit

            override fun onAnimationEnd(animation: Animation) {
                endAction(view)
            }

            override fun onAnimationRepeat(animation: Animation) = Unit
        }
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns 0 if it cannot be
     * found.
     */
    private fun getStatusbarHeight(): Int {
        val resources = view.resources
        var result = 0
        val resourceId =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    companion object {

        private const val TOAST_SHORT_DURATION = 2_000L
        private const val TOAST_LONG_DURATION = 3_500L
        private const val TOAST_START_ANIMATION_DURATION = 320L
        private const val TOAST_FADE_ANIMATION_DURATION = 320L

        fun makeText(
            view: ViewGroup,
            @StringRes
            resId: Int,
            duration: Duration = Duration.LENGTH_SHORT
        ): CompanionToast {
            val text = view.context.resources.getString(resId)
            return makeText(view, text, duration)
        }

        fun makeText(
            view: ViewGroup,
            text: CharSequence,
            duration: Duration = Duration.LENGTH_SHORT
        ): CompanionToast = CompanionToast(view, text, duration)
    }
}
