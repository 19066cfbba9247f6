package ru.melrano.sdakit.dialog.ui.presentation.views

import android.view.GestureDetector
import android.view.MotionEvent
import io.reactivex.subjects.PublishSubject
import ru.melrano.sdakit.state.KpssState

/**
 * Turns a tap on the KPSS button into the button's state at that moment, for whoever decides what
 * the tap means (listen, stop, send).
 */
internal class KpssGestureListener(
    private val button: KpssButtonView,
    private val kpssStateEvents: PublishSubject<KpssState>
) : GestureDetector.SimpleOnGestureListener() {

    // The press must be taken here, or the detector never reports the tap that follows.
    override fun onDown(e: MotionEvent): Boolean = true

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        kpssStateEvents.onNext(button.kpssState)
        return true
    }
}
