/*
 * Declares the input panel with its text, button mode, character and emotion, and a tray of items
 * that can be enabled, shown, focused or cleared. Clicks, focus, tray position, item selections
 * and text changes are exposed as observables for the caller to subscribe to.
 */
package ru.melrano.sdakit.dialog.ui.presentation.layouts

import android.graphics.PointF
import android.view.View
import io.reactivex.Observable
import ru.melrano.sdakit.characters.AssistantCharacter
import ru.melrano.sdakit.dialog.domain.models.InputPanelViewModel.InputMode
import ru.melrano.sdakit.dialog.domain.models.InputPanelViewModel.PanelToggle
import ru.melrano.sdakit.dialog.domain.models.InputPanelViewModel.PanelVisibility
import ru.melrano.sdakit.state.KpssState
import ru.melrano.sdakit.tray.data.TrayItem
import ru.melrano.sdakit.tray.ui.TrayState

public interface InputPanelLayout {

    public fun setRootView(root: View)

    public fun setInputState(state: PanelToggle)
    public fun setEditState(state: PanelVisibility)
    public fun setText(text: String)
    public fun setButtonMode(buttonMode: InputMode)
    public fun setCharacter(character: AssistantCharacter)
    public fun setEmotion(emotionId: String)
    public fun setTrayItems(items: List<TrayItem>)
    public fun setTrayState(state: TrayState)
    public fun setTrayEnabled(enable: Boolean)

    /**
     * Defaults to false, so an implementation without override reports that no tray item took
     * focus.
     */
    public fun tryFocusTrayItem(index: Int): Boolean = false

    public fun observeFocus(): Observable<Boolean>

    public fun setTrayVisible(visible: Boolean)

    /**
     * The star-typed streams, such as those for mic, tray, back and close clicks, hide their
     * element type; callers can use only the fact that something was emitted.
     */
    public fun observeSendClicks(): Observable<*>
    public fun observeMicClicks(): Observable<*>
    public fun observeTrayClicks(): Observable<*>
    public fun observeTrayPosition(): Observable<Int>
    public fun observeBackClicks(): Observable<*>
    public fun observeCloseClicks(): Observable<*>
    public fun observeKpssState(): Observable<KpssState>
    public fun observeItemIndex(): Observable<Int>

    public fun observeTrayItemSelections(): Observable<TrayItem>
    public fun clearTray()

    public fun start()
    public fun stop()

    /**
     * Defaults to false, so the tray counts as non-empty unless an implementation overrides this.
     */
    public fun isTrayEmpty(): Boolean = false

    public fun observeTextChanges(): Observable<String>

    /**
     * This and the two setup methods below are no-ops by default.
     */
    public fun animateTrayShadeAlpha(hasCharacter: Boolean) {}
    public fun setupAppTitle(hasCharacter: Boolean) {}
    public fun setupAssistantShadeView(isKpss: Boolean) {}

    /**
     * Defaults to true, so without an override every touch is treated as outside the tray.
     */
    public fun isTouchEventOutsideOfTray(pointF: PointF): Boolean = true
}
