/*
 * Emits whether the soft keyboard is open for an activity as a cold flow. On each global layout
 * pass it measures how much of the root view's height lies outside the visible display frame. A
 * listener is attached when collection starts and removed when the collector cancels. Only changes
 * are sent, and a keyboard that is closed at the first layout emits nothing.
 */
package ru.melrano.sdakit.core.platform.data.keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import ru.melrano.sdakit.core.platform.domain.keyboard.KeyboardVisibilityObserver

internal class KeyboardVisibilityObserverImpl @Inject constructor() : KeyboardVisibilityObserver {

    override fun observeKeyboardVisibility(activity: Activity): Flow<Boolean> = callbackFlow {

        val window = activity.window
        val softInputMethod = window.attributes.softInputMode

        // Keyboard visibility is detected by window resizing, which does not happen with ADJUST_NOTHING
        require(softInputMethod and 0xf0 and 0x30 != WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING) {
            "Parameter:activity window SoftInputMethod is SOFT_INPUT_ADJUST_NOTHING. In this case window will" +
                    " not be resized"
        }

        // Takes the first child of the content frame, so the activity's content view must already
        // be set.
        val activityRoot = (activity.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)

        val layoutListener = object: ViewTreeObserver.OnGlobalLayoutListener {
            private val r = Rect()
            private var wasOpened = false
            override fun onGlobalLayout() {
                activityRoot.getWindowVisibleDisplayFrame(r)

                // If the root view is 2000 px tall and the visible frame is 1400 px, the
                // difference is 600 px. That exceeds 0.15 × 2000 = 300, so the keyboard counts as
                // open.
                val heightDiff: Int = activityRoot.rootView.height - r.height()
                val isOpen = heightDiff > KEYBOARD_MIN_HEIGHT_RATIO * activityRoot.rootView.height
                // Layout passes happen often, so unchanged states are dropped here.
                if (isOpen == wasOpened) return
                wasOpened = isOpen
                trySend(isOpen)
            }
        }

        activityRoot.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        // Removing the listener on cancellation stops the collector from keeping the activity's
        // views registered.
        awaitClose {
            activityRoot.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        }
    }

    companion object {
        private const val KEYBOARD_MIN_HEIGHT_RATIO = 0.15
    }
}
