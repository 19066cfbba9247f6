/*
 * Declares the bottom area of the dialog: input, suggests, greeting, content and bubble. The root
 * view is supplied through setRootView, and input actions and suggest clicks come back as Int
 * streams.
 */
package ru.melrano.sdakit.dialog.ui.presentation.layouts

import android.view.View
import io.reactivex.Observable
import ru.melrano.sdakit.dialog.domain.models.InputPanelViewModel.InputMode
import ru.melrano.sdakit.dialog.domain.models.InputPanelViewModel.PanelVisibility
import ru.melrano.sdakit.dialog.presentation.DialogContent
import ru.melrano.sdakit.dialog.ui.presentation.views.InputView
import ru.melrano.sdakit.messages.domain.models.suggest.SuggestModel
import ru.melrano.sdakit.platform.layer.domain.models.Greeting
import ru.melrano.sdakit.platform.layer.domain.models.LayerState

public interface BottomContentLayout {

    public fun setRootView(rootView: View)

    public fun setLayerState(state: LayerState)

    public fun setPanelVisible(isVisible: Boolean)

    public fun showSpeakHint()

    public fun observeInputActions(): Observable<Int>

    public fun observeSuggestClicks(): Observable<Int>

    public fun clearInput()

    public fun setGreeting(greeting: Greeting)

    /**
     * callback defaults to an empty lambda, so callers may omit it.
     */
    public fun setSuggest(suggest: SuggestModel, showSpeakHint: Boolean, callback: () -> Unit = {})

    public fun setSendEnabled(enabled: Boolean)

    /**
     * A no-op by default, like hideSuggestsOnRecording, setEditState, setHint and setExternalHint
     * below.
     */
    public fun setHideEmptyContent(shouldHideEmptyContent: Boolean) {}

    public fun setSuggestsVisible(isVisible: Boolean)

    public fun hideContent()

    /**
     * Unlike setSuggest, the callback here has no default and must be given.
     */
    public fun showContent(content: DialogContent, callback: () -> Unit)

    public fun setExpanded(expanded: Boolean)

    public fun setButtonMode(buttonMode: InputMode)

    public fun getInputView(): InputView

    public fun hideSuggestsOnRecording() {}

    public fun start()

    public fun stop()

    public fun setEditState(state: PanelVisibility) {}

    public fun setContent(content: String)

    public fun setHint(hint: CharSequence) {}

    public fun setExternalHint(hint: CharSequence) {}

    public fun showBubble(bubbleInfo: BubbleInfo)
}
