/*
 * Declares the assistant dialog layout. It takes messages, screen type, orientation, app info, a
 * character and smart app views, and it exposes message clicks and the content, input and bottom
 * paddings as observables. It also offers expand and collapse and gives access to its content and
 * tray views.
 */
package ru.melrano.sdakit.dialog.ui.presentation.layouts

import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import io.reactivex.Observable
import ru.melrano.sdakit.characters.AssistantCharacter
import ru.melrano.sdakit.core.utils.insets.Padding
import ru.melrano.sdakit.dialog.domain.DialogAppearanceModel.AppearanceState
import ru.melrano.sdakit.dialog.ui.presentation.layouts.devices.HideReason
import ru.melrano.sdakit.dialog.ui.presentation.screenstate.ScreenTypeUi
import ru.melrano.sdakit.dialog.ui.presentation.views.ContentView
import ru.melrano.sdakit.dialog.ui.presentation.views.ToolbarView2
import ru.melrano.sdakit.messages.domain.AppInfo
import ru.melrano.sdakit.messages.domain.models.MessageWithExtra
import ru.melrano.sdakit.messages.presentation.viewholders.menu.MessageClick

public interface AssistantDialogLayout : BaseLayout {
    public fun setMessages(messages: List<MessageWithExtra>)
    public fun setTransitionType(type: TransitionType)
    public fun setScreenType(screenType: ScreenTypeUi)
    public fun setOrientation(orientation: Int)
    public fun setAppInfo(appInfo: AppInfo)
    public fun hideMessages()
    public fun showMessages()
    /**
     * shouldSetTextWhenExpanded is passed along with the single message.
     */
    public fun setMessage(message: MessageWithExtra, shouldSetTextWhenExpanded: Boolean)
    public fun observeMessageClicks(): Observable<MessageClick>
    public fun showToast(toastText: String)
    public fun clear()
    public fun getContentView(): ContentView
    public fun observeContentPadding(): Observable<Padding>
    public fun observeInputPadding(): Observable<Padding>
    public fun observeBottomPadding(): Observable<Padding>

    public fun hideSmartApp()
    public fun addSmartAppView(smartAppView: View)
    /**
     * Replaces the message at the given position in the list.
     */
    public fun updateMessage(position: Int, message: MessageWithExtra)
    public fun hideWithReason(reason: HideReason)

    public fun setCharacter(character: AssistantCharacter)

    public fun start()

    /**
     * initialState defaults to COLLAPSED. Because backPressedCallback comes after a defaulted
     * parameter and has no default, a caller that omits initialState must pass the callback by
     * name.
     */
    public fun init(
        container: ViewGroup,
        initialState: AppearanceState = AppearanceState.COLLAPSED,
        backPressedCallback: OnBackPressedCallback
    )

    public fun expand()
    public fun collapse()

    public fun showText(text: String)

    public fun getTrayView(): ToolbarView2

    /**
     * Defaults to a no-op, so an implementation may leave the shade alpha untouched.
     */
    public fun animateAssistantShadeAlpha(hasCharacter: Boolean) {}

    /**
     * Also a no-op by default.
     */
    public fun setupAssistantShadeView(isKpss: Boolean) {}
}
