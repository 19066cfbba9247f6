package ru.melrano.sdakit.core.utils.insets

import android.view.View
import android.view.WindowInsets

/**
 * The padding is captured once, here. Each later insets pass gets this same original padding, so
 * block can add insets to it without growing the padding on every pass.
 */
fun View.doOnApplyWindowInsets(block: (View, WindowInsets, Padding) -> Unit) {
    // Create a snapshot of the view's padding state
    val initialPadding = recordInitialPaddingForView(this)
    // Set an actual OnApplyWindowInsetsListener which proxies to the given
    // lambda, also passing in the original padding state
    setOnApplyWindowInsetsListener { v, insets ->
        block(v, insets, initialPadding)
        // The insets are returned unconsumed, so they still reach child views.
        insets
    }
    // request some insets
    requestApplyInsetsWhenAttached()
}

private fun recordInitialPaddingForView(view: View) = Padding(
    left = view.paddingLeft,
    top = view.paddingTop,
    right = view.paddingRight,
    bottom = view.paddingBottom
)

private fun View.requestApplyInsetsWhenAttached() {
    if (isAttachedToWindow) {
        // We're already attached, just request as normal
        requestApplyInsets()
    } else {
        // We're not attached to the hierarchy, add a listener to
        // request when we are
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Removed first so that the request fires only on the first attach.
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}
