package ru.melrano.sdakit.designsystem.extensions

import android.view.View
import android.view.WindowInsets

import androidx.fragment.app.Fragment
import ru.melrano.sdakit.core.utils.insets.Padding as InitialPadding

/**
 * Set [block] to receive window insets
 */
fun View.doOnApplyWindowInsets(block: (View, WindowInsets, InitialPadding) -> Unit) {
    // Create a snapshot of the view's padding state
    val initialPadding = recordInitialPaddingForView(this)

    // Set an actual OnApplyWindowInsetsListener which proxies to the given
    // lambda, also passing in the original padding state
    setOnApplyWindowInsetsListener { v, insets ->
        block(v, insets, initialPadding)
        // Always return the insets, so that children can also use them
        insets
    }

    // request some insets
    requestApplyInsetsWhenAttached()
}

/**
 * Adds the insets to the padding as it is when the callback runs, not to the recorded initial
 * padding.
 */
fun View.fitsSystemWindowWithInsets() {
    doOnApplyWindowInsets { _, windowInsets, _ ->
        setPadding(
            paddingLeft + windowInsets.systemWindowInsetLeft,
            paddingTop + windowInsets.systemWindowInsetTop,
            paddingRight + windowInsets.systemWindowInsetRight,
            paddingBottom + windowInsets.systemWindowInsetBottom
        )

        // Dropping the listener keeps later inset dispatches from adding the insets to the padding
        // again.
        setOnApplyWindowInsetsListener(null)
    }
}

fun Fragment.fitsSystemWindowWithInsets() {
    // Does nothing when the fragment has no view yet or it was already destroyed.
    view?.doOnApplyWindowInsets { view, windowInsets, _ ->
        view.setPadding(
            view.paddingLeft + windowInsets.systemWindowInsetLeft,
            view.paddingTop + windowInsets.systemWindowInsetTop,
            view.paddingRight + windowInsets.systemWindowInsetRight,
            view.paddingBottom + windowInsets.systemWindowInsetBottom
        )

        view.setOnApplyWindowInsetsListener(null)
    }
}

// Snapshot of the view's current padding
private fun recordInitialPaddingForView(view: View) =
    InitialPadding(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)

/**
 * Call [View.requestApplyInsets] now if the view is attached, otherwise once it gets attached.
 */
private fun View.requestApplyInsetsWhenAttached() {
    // A request made while detached is not delivered, so it waits for the first attach.
    if (isAttachedToWindow) {
        requestApplyInsets()
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Removes itself so the request happens on the first attach only.
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}
