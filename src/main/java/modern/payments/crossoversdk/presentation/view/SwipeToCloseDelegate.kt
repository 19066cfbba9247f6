/*
 * Calls a supplied action when the fragment's root view gets a rightward horizontal fling. A touch
 * listener set in the constructor passes every event to a gesture detector that is built on the
 * first touch, so the fragment must be attached by then.
 */
package modern.payments.crossoversdk.presentation.view

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import kotlin.math.abs

internal class SwipeToCloseDelegate(
    private val fragment: Fragment,
    rootView: View,
    actionOnSwipe: () -> Unit,
) {
    init {
        rootView.setOnTouchListener(::handleTouch)
    }

    private val gestureDetector: GestureDetector by lazy {
        GestureDetector(
            fragment.requireContext(),
            object :
                GestureDetector.SimpleOnGestureListener() {
                private val SWIPE_THRESHOLD = 100
                private val SWIPE_VELOCITY_THRESHOLD = 100

                override fun onFling(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    velocityX: Float,
                    velocityY: Float,
                ): Boolean {
                    if (e1 == null) return false
                    val diffX = e2.x - e1.x
                    val diffY = e2.y - e1.y
                    // The move must be mostly horizontal and to the right: going from x 50 to 200
                    // while y changes by 30 gives diffX 150, which passes if velocityX is also
                    // above 100.
                    if (abs(diffX) > abs(diffY) && diffX > SWIPE_THRESHOLD && velocityX > SWIPE_VELOCITY_THRESHOLD) {
                        actionOnSwipe.invoke()
                        return true
                    }
                    return false
                }
            },
        )
    }

    private fun handleTouch(
        view: View,
        event: MotionEvent,
    ): Boolean {
        gestureDetector.onTouchEvent(event)
        // Because every event, including the down, is consumed, the detector sees the whole
        // gesture; performClick on release keeps click handling for accessibility.
        if (event.action == MotionEvent.ACTION_UP) {
            view.performClick()
        }
        return true
    }
}
