/*
 * RecyclerView that, when enabled, settles touch gestures with its parent by comparing horizontal
 * and vertical travel since the last down event. setBlockParentTouchEvent turns this on only for a
 * horizontal LinearLayoutManager. onInterceptTouchEvent then tells the parent to stop or resume
 * intercepting. The view's own interception is still decided by RecyclerView.
 */
package com.pelsadex.playersdk.core.event

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class ControllableRecyclerView : RecyclerView {
    @JvmField
    var blockParentTouchEvent = false

    @JvmField
    var downX: Float = 0f

    @JvmField
    var downY: Float = 0f

    @JvmField
    var lastX: Float = 0f

    @JvmField
    var lastY: Float = 0f

    @JvmField
    var deltaX: Float = 0f

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle,
    )

    /**
     * Example: a down at (100, 200) and a move to (130, 210) give deltaX 30 ≥ deltaY 10, so the
     * parent is kept out. A move to (105, 240) gives 5 < 40 and hands the gesture back. Equal
     * travel, including none, counts as horizontal.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (blockParentTouchEvent && ev != null) {
            val action = ev.action
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
                downX = ev.x
                downY = ev.y
                parent.requestDisallowInterceptTouchEvent(true)
            } else if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                lastX = ev.x
                lastY = ev.y
                deltaX = Math.abs(lastX - downX)
                val deltaY = Math.abs(lastY - downY)
                if (deltaX >= deltaY) {
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Overload that takes an ItemAdapter and passes it straight to RecyclerView.setAdapter.
     */
    fun setAdapter(adapter: ItemAdapter?) {
        super.setAdapter(adapter)
    }

    fun setBlockParentTouchEvent(block: Boolean) {
        val manager = layoutManager
        val isStraightScrolling =
            (manager is LinearLayoutManager) && manager.p == RecyclerView.HORIZONTAL
        this.blockParentTouchEvent = block && isStraightScrolling
    }
}
