/*
 * Click throttling and soft-keyboard detection for views, each keeping its state inside the
 * listener created by that call.
 */
package ru.selranex.dgismobile.gassdk.ui.utils.extensions

import android.graphics.Rect
import android.view.View

fun View.clickWithDebounce(debounceTime: Long = 500L, action: () -> Unit) {
    this.setOnClickListener(object : View.OnClickListener {
        // Starting at 0 lets the first click through. With the default of 500 ms, clicks at t and
        // t+300 mean only the first runs, and a click at t+600 runs again. Ignored clicks don't
        // move this time.
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime > debounceTime) {
                action()
                lastClickTime = currentTimeMillis
            }
        }
    })
}

private const val KEYBOARD_DETECT_SCREEN_RATIO = 0.15

fun View.keyboardListener(isKeyboardOpenedCallback: (isVisible: Boolean) -> Unit) {
    // The listener captures this flag, so the callback fires only when the state changes.
    var isKeyboardShowing = false

    viewTreeObserver.addOnGlobalLayoutListener {
        val r = Rect()
        getWindowVisibleDisplayFrame(r)
        val screenHeight = rootView.height

        // Example: root height 2000 and frame bottom 1200 give 800 > 300, so the keyboard is
        // shown; a bottom of 1900 gives 100, so it is hidden.
        val keyboardHeight = screenHeight - r.bottom

        if (keyboardHeight > screenHeight * KEYBOARD_DETECT_SCREEN_RATIO) {
            if (!isKeyboardShowing) {
                isKeyboardShowing = true
                isKeyboardOpenedCallback(true)
            }
        } else {
            if (isKeyboardShowing) {
                isKeyboardShowing = false
                isKeyboardOpenedCallback(false)
            }
        }
    }
}
