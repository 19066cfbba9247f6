/*
 * Lets a horizontal list keep sideways drags from an enclosing scrolling parent. Each down touch
 * records its point and lets the parent intercept again. Each move compares the travel with the
 * system touch slop, and once the drag is mostly horizontal the parent is told to stop
 * intercepting.
 */
package com.pelsadex.playersdk.ui.screens

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import com.pelsadex.playersdk.ui.screens.dynamiclists.SDKItemListModelRecyclerView

import kotlin.math.abs

class ConfigurableScrollSdkItemListModelRecyclerView : SDKItemListModelRecyclerView {

    var downX = 0f
    var downY = 0f

    val touchSlop: Int = ViewConfiguration.get(getContext()).scaledTouchSlop

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                parent.requestDisallowInterceptTouchEvent(false)
            }

            MotionEvent.ACTION_MOVE -> {
                // Example with a slop of 8: dx 20 and dy 10 pass the slop and give 10/20 = 0.5,
                // which is under 1.5, so this view claims the drag. dx 0 with dy 20 gives an
                // infinite ratio and falls through.
                val dx = abs(event.x - downX)
                val dy = abs(event.y - downY)
                // A mostly horizontal drag keeps the gesture away from the parent.
                if ((dx > touchSlop || dy > touchSlop) && dy / dx < 1.5f) {
                    parent.requestDisallowInterceptTouchEvent(true)
                    return false
                }
            }
        }

        return super.onInterceptTouchEvent(event)
    }
}
