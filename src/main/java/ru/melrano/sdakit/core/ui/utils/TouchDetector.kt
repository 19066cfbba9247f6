/*
 * Wraps the activity window's callback so that the raw screen coordinates of every ACTION_UP touch
 * go to registered listeners before the original callback handles the event. Each
 * onTouchOutsideView call adds one listener that checks the point against the given views and
 * calls touchedOutside when none contains it. If the window has no callback at construction,
 * nothing is wrapped and listeners never run. release clears the listeners and puts the original
 * callback back.
 */
package ru.melrano.sdakit.core.ui.utils

import android.app.Activity
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.Window

import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.core.logging.domain.LogCategory
import ru.melrano.sdakit.core.logging.domain.LoggerFactory

/**
 * Detects when touches occur outside the given [views] and passes the info to [touchedOutside]
 *
 * Usually, need to [release] when done.
 */
class TouchDetector(private val activity: Activity) {

    /**
     * Shared by all onTouchOutsideView registrations and read by the wrapped dispatchTouchEvent.
     */
    private val touchListeners = mutableListOf<(x: Int, y: Int) -> Unit>()

    /**
     * The logger below is created eagerly, so this lazy value is resolved during construction
     * anyway.
     */
    private val loggerFactory by lazy { ApiHelpers.getApi(CoreLoggingApi::class.java).loggerFactory }
    private val logger = loggerFactory.get("TouchDetector")

    // Copies the original window callback if any and decorates it
    private val originalCallback = activity.window.callback
    init {
        if (originalCallback != null) {
            activity.window.callback = object : Window.Callback by originalCallback {
                override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
                    if (event?.action == MotionEvent.ACTION_UP) {
                        // Iterating over a copy lets a listener add listeners or call release
                        // without modifying the list it is being read from.
                        touchListeners.toList().forEach { it(event.rawX.toInt(), event.rawY.toInt()) }
                    }
                    // The event is always forwarded, so outside-touch detection never consumes a
                    // touch.
                    return originalCallback.dispatchTouchEvent(event)
                }
            }
        }
    }

    fun onTouchOutsideView(
        vararg views: View,
        touchedOutside: () -> Unit
    ) {
        // The listener is still registered. With no views, firstOrNull returns null, so every
        // touch counts as outside.
        if (views.isEmpty()) {
            val category = LogCategory.COMMON
            logger.logInternals.sendError("No views to detect outside touches", null)
            val logInternals = logger.logInternals
            val tag = logger.tag
            if (logInternals.logMode() == LoggerFactory.LogMode.LOG_ALWAYS) {
                logInternals.coreLogger.e(logInternals.prepareTag(tag), "No views to detect outside touches", null)
                logInternals.handleLogRepo(tag, category, "No views to detect outside touches")
            }
        }

        // Reused for the bounds of each view on every touch
        val outBounds = Rect()
        // Views are checked in the given order, and the first whose visible bounds contain the
        // point counts as touched.
        touchListeners += { x: Int, y: Int ->
            val touchedView = views.firstOrNull {
                it.getGlobalVisibleRect(outBounds)
                outBounds.contains(x, y)
            }
            if (touchedView == null) {
                touchedOutside()
            } else {
                val category = LogCategory.COMMON
                val logInternals = logger.logInternals
                val tag = logger.tag
                if (logInternals.logMode() == LoggerFactory.LogMode.LOG_ALWAYS) {
                    val message = "Touch inside ${touchedView.javaClass.kotlin.qualifiedName}"
                    logInternals.coreLogger.d(logInternals.prepareTag(tag), message, null)
                    logInternals.handleLogRepo(tag, category, message)
                }
            }
        }
    }

    /**
     * Removes all touch listeners and restores the original window callback.
     */
    fun release() {
        // Listeners added by every earlier onTouchOutsideView call are dropped together.
        touchListeners.clear()
        if (originalCallback != null) {
            activity.window.callback = originalCallback
        }
    }
}
