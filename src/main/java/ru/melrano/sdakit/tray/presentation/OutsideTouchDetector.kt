package ru.melrano.sdakit.tray.presentation

import android.app.Activity
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.Window

/**
 * Reports a touch that starts outside all of the observed views of the activity's window.
 */
internal class OutsideTouchDetector(activity: Activity) {

    private val window: Window = activity.window
    private val originalCallback: Window.Callback = window.callback

    fun observe(views: Array<View>, onOutsideTouch: () -> Unit) {
        window.callback = object : Window.Callback by originalCallback {
            override fun dispatchTouchEvent(event: MotionEvent): Boolean {
                if (event.actionMasked == MotionEvent.ACTION_DOWN && views.none { it.contains(event) }) {
                    onOutsideTouch()
                }
                return originalCallback.dispatchTouchEvent(event)
            }
        }
    }

    fun release() {
        window.callback = originalCallback
    }

    private fun View.contains(event: MotionEvent): Boolean {
        if (!isShown) return false
        val rect = Rect()
        getGlobalVisibleRect(rect)
        return rect.contains(event.rawX.toInt(), event.rawY.toInt())
    }
}
