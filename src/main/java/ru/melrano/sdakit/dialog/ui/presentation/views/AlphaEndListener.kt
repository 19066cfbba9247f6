/*
 * Listener for an animation's end that runs the given action and then makes the view fully opaque
 * again; start, repeat and cancel do nothing.
 */
package ru.melrano.sdakit.dialog.ui.presentation.views

import android.animation.Animator

internal class AlphaEndListener(
    private val endAction: () -> Unit,
    private val view: SuggestRecycleView
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) { }

    override fun onAnimationEnd(animation: Animator) {
        endAction.invoke()
        // This runs after the action, so the action still sees the animated alpha.
        view.alpha = 1f
    }

    override fun onAnimationCancel(animation: Animator) { }

    override fun onAnimationStart(animation: Animator) { }
}
