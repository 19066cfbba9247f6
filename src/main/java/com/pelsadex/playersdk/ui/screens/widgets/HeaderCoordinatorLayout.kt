/*
 * CoordinatorLayout that takes touches in its top header strip and can be switched off as a whole.
 * While interceptEnabled is false it intercepts nothing, consumes no touches and ignores nested
 * pre-scroll and stop-scroll callbacks. While it is true, touches inside the header height are
 * intercepted before any child sees them.
 */
package com.pelsadex.playersdk.ui.screens.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.pelsadex.playersdk.ui.R

class HeaderCoordinatorLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CoordinatorLayout(context, attributeSet, defStyleAttr) {
    var interceptEnabled = true

    val headerHeight = context.resources.getDimensionPixelSize(R.dimen.screenHeaderSize)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!interceptEnabled) return false
        val x = ev.x
        val y = ev.y

        // Touches inside the header strip are always taken by this layout.
        return if (x > 0 && x < width && y > 0 && y < headerHeight) {
            true
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!interceptEnabled) return false
        return super.onTouchEvent(ev)
    }

    override fun onStopNestedScroll(child: View) {
        if (!interceptEnabled) return
        super.onStopNestedScroll(child)
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        // When disabled, consumed is left untouched, so the child keeps the whole scroll.
        if (!interceptEnabled) return
        super.onNestedPreScroll(target, dx, dy, consumed)
    }
}
