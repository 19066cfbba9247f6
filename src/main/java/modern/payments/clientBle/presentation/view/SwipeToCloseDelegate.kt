/*
 * Closes a screen on a swipe: it puts a touch listener on the root view and sends every event to a
 * gesture detector, which runs the given action on a fast, mainly horizontal fling to the right.
 * The detector is built lazily on the first touch. Building it uses the fragment's context, so the
 * fragment must be attached by then.
 */
package modern.payments.clientBle.presentation.view

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment

class SwipeToCloseDelegate(
    private val fragment: Fragment,
    rootView: View,
    actionOnSwipe: () -> Unit
) {

    companion object {
        private fun createGestureDetector(
            delegate: SwipeToCloseDelegate,
            actionOnSwipe: () -> Unit
        ) = GestureDetector(
            delegate.fragment.requireContext(),
            object : GestureDetector.SimpleOnGestureListener() {
                // The distance limit is in pixels of the event coordinates, and the speed limit is
                // in pixels per second.
                private val SWIPE_THRESHOLD = 100
                private val SWIPE_VELOCITY_THRESHOLD = 100

                override fun onFling(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {
                    // Without a down event there is no start point, so the fling is not handled.
                    if (e1 == null) return false

                    val diffX = e2.x - e1.x
                    val diffY = e2.y - e1.y

                    // For example, diffX 150, diffY 40 and velocityX 300 runs the action. A
                    // leftward diffX of -150, or a mostly vertical move, returns false.
                    return if (Math.abs(diffX) > Math.abs(diffY)) {
                        if (diffX > SWIPE_THRESHOLD && velocityX > SWIPE_VELOCITY_THRESHOLD) {
                            actionOnSwipe.invoke()
                            return true
                        }
                        return false
                    } else {
                        false
                    }
                }
            }
        )

        private fun handleTouch(
            delegate: SwipeToCloseDelegate,
            view: View,
            event: MotionEvent
        ): Boolean {
            // The detector's result is ignored. Returning true keeps the view receiving the rest
            // of each gesture, and performClick on ACTION_UP keeps click handling working.
            delegate.gestureDetector.onTouchEvent(event)
            if (event.action == MotionEvent.ACTION_UP) {
                view.performClick()
            }
            return true
        }
    }


    private val gestureDetector by lazy {
        createGestureDetector(this@SwipeToCloseDelegate, actionOnSwipe)
    }

    init {
        // Inside this lambda, this is the delegate instance, so handleTouch reaches its lazy
        // detector.
        rootView.setOnTouchListener { view, event -> handleTouch(this, view, event) }
    }
}
