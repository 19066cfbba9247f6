/*
 * Defines the assistant dialog's bottom area: it is bound to a root view, driven by lifecycle
 * calls and screen type, and reports taps as Rx streams.
 */
package ru.melrano.sdakit.dialog.ui.presentation

import android.view.View
import io.reactivex.Observable
import kotlin.Unit
import ru.melrano.sdakit.dialog.ui.presentation.screenstate.ScreenTypeUi

/**
 * Bottom content bind & interactions
 */
internal interface AssistantDialogBottomContentController {

    fun bindBottomRoot(bottomRoot: View)

    fun setScreenType(screenType: ScreenTypeUi)

    fun hideContent()

    /**
     * Implementations inherit these false defaults and cannot redeclare them.
     */
    fun onResume(
        forceStartRecordingDisabled: Boolean = false,
        isWebAppOpened: Boolean = false,
    )

    fun onPause()

    fun onStop()

    fun onDestroyView()

    fun getCloseClicks(): Observable<Unit>

    fun getStartRecordingClicks(): Observable<Unit>
}
