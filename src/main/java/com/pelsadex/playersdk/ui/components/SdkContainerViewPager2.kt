/*
 * Wraps a ViewPager2 that fills a FrameLayout. The frame's own touch interception and handling are
 * allowed only while userInputEnabled is true, and interceptListener is notified on every
 * intercept check.
 */
package com.pelsadex.playersdk.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

import com.pelsadex.playersdk.ui.maxiplayer.widget.TouchInterceptRunnable

class SdkContainerViewPager2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    var initialized = false

    val viewPager = ViewPager2(context)

    var interceptListener: TouchInterceptRunnable? = null

    var userInputEnabled: Boolean = true

    init {
        viewPager.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(viewPager)
        initialized = true
    }

    /**
     * The listener runs before the check, so it fires even while input is disabled. An
     * IllegalArgumentException from the superclass becomes no interception instead of propagating.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        interceptListener?.run()

        return try {
            userInputEnabled && super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            // to avoid crashes we catch this
            e.message
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return userInputEnabled && super.onTouchEvent(ev)
    }
}
