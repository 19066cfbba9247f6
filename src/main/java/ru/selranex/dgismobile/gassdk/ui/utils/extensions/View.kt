/*
 * Adds a click listener that drops taps arriving within debounceTime ms of the last accepted tap,
 * and a layout listener that infers keyboard visibility from how much of the root view the visible
 * window frame leaves uncovered.
 */
package ru.selranex.dgismobile.gassdk.ui.utils.extensions

import android.graphics.Rect
import android.view.View

private const val KEYBOARD_DETECT_SCREEN_RATIO = 0.15

fun View.clickWithDebounce(debounceTime: Long = 500L, action: () -> Unit) {
    this.setOnClickListener(object : View.OnClickListener {
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            val currenTimeMillis = System.currentTimeMillis()
            // With 500 ms, taps at 1000 and 1400 ms run once and a tap at 1600 ms runs again;
            // rejected taps leave lastClickTime unchanged.
            if ((currenTimeMillis - lastClickTime) > debounceTime) {
                action()
                lastClickTime = currenTimeMillis
            }
        }
    })
}

fun View.keyboardListener(isKeyboardOpenedCallback: (Boolean) -> Unit) {
    var isKeyboardShowing = false
    viewTreeObserver.addOnGlobalLayoutListener {
        val rect = Rect().also(::getWindowVisibleDisplayFrame)
        val rootViewHeight = rootView.height
        val coveredArea = rootViewHeight - rect.bottom

        // With a root height of 2000 and a bottom of 1600, 400 is covered, which is above 300, so
        // the keyboard counts as open. The callback fires only when the state flips.
        if (coveredArea > rootViewHeight * KEYBOARD_DETECT_SCREEN_RATIO) {
            if (isKeyboardShowing.not()) {
                isKeyboardShowing = true
                isKeyboardOpenedCallback(true)
            }
        } else if (isKeyboardShowing) {
            isKeyboardShowing = false
            isKeyboardOpenedCallback(false)
        }
    }
}
