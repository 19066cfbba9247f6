/*
 * A CoordinatorLayout that can be switched to ignore touches. When touchEnabled is false, it
 * neither intercepts nor handles events, which leaves the gesture with its children.
 */
package com.pelsadex.playersdk.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout

class ZvukSdkUiUserDragHandlingCoordinatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {

    // Использую для отключения тачей
    var touchEnabled = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Returning false here does not block children; they still receive the events.
        if (!touchEnabled) {
            return false
        }

        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // The event is not consumed, so it goes back to the parent.
        if (!touchEnabled) {
            return false
        }

        return super.onTouchEvent(ev)
    }
}
