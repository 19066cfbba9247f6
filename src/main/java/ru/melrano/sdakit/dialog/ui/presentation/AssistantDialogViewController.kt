/*
 * Declares the contract for an object that builds the assistant dialog's layout, receives
 * lifecycle calls, reports closing through an RxJava Observable and supplies a back-press
 * callback.
 */
package ru.melrano.sdakit.dialog.ui.presentation

import android.content.res.Configuration
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import io.reactivex.Observable
import ru.melrano.sdakit.dialog.domain.DialogAppearanceModel
import ru.melrano.sdakit.dialog.ui.presentation.views.DialogViewLayout

interface AssistantDialogViewController {
    /**
     * Thanks to the defaults, a caller may pass only the container, and the dialog then starts
     * COLLAPSED without fragment params.
     */
    fun onCreateView(
        container: ViewGroup?,
        initialState: DialogAppearanceModel.AppearanceState = DialogAppearanceModel.AppearanceState.COLLAPSED,
        assistantParams: AssistantDialogFragmentParams? = null
    ): DialogViewLayout
    fun stop()
    fun destroyView()
    fun start()
    fun resume()
    fun closeEvents(): Observable<Unit>
    fun pause()
    fun backPressedCallback(): OnBackPressedCallback

    fun onConfigurationChanged(configuration: Configuration)
}
