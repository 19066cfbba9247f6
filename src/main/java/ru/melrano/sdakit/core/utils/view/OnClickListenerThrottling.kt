/*
 * Wraps click listeners so that only the first click in each delay window reaches the wrapped
 * listener; the default window is 500 ms. Every overload leads to the variant that takes an Int
 * delay and a View.OnClickListener.
 */
package ru.melrano.sdakit.core.utils.view

import android.view.View
import kotlin.jvm.JvmStatic

object OnClickListenerThrottling {

    private const val THROTTLE_DELAY_MS = 500

    @JvmStatic
    fun throttleFirst(onClickListener: View.OnClickListener): View.OnClickListener =
        throttleFirst(THROTTLE_DELAY_MS, onClickListener)

    @JvmStatic
    fun throttleFirst(onClickListener: (View) -> Unit): View.OnClickListener =
        throttleFirst(THROTTLE_DELAY_MS, onClickListener)

    @JvmStatic
    fun throttleFirst(delay: Int, onClickListener: View.OnClickListener): View.OnClickListener {
        // Each returned listener keeps its own last time, and starting at 0 lets the first click
        // through. With delay 500, clicks at 1000, 1300 and 1600 ms fire, are dropped and fire.
        var lastTime = 0L
        return View.OnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastTime >= delay) {
                lastTime = currentTime
                onClickListener.onClick(it)
            }
        }
    }

    @JvmStatic
    fun throttleFirst(delay: Int, onClickListener: (View) -> Unit): View.OnClickListener =
        throttleFirst(delay, View.OnClickListener { view -> onClickListener(view) })

    fun View.OnClickListener.throttleFirst(delay: Int = THROTTLE_DELAY_MS): View.OnClickListener =
        throttleFirst(delay, this)

    fun ((View) -> Unit).throttleFirst(delay: Int = THROTTLE_DELAY_MS): View.OnClickListener =
        throttleFirst(delay, this)

}
