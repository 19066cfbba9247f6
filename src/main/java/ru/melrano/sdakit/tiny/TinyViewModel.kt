package ru.melrano.sdakit.tiny

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.Flow
import ru.melrano.sdakit.bottompanel.model.BottomPanelButton
import ru.melrano.sdakit.kpss.KpssAnimation
import ru.melrano.sdakit.tray.data.TrayItem
import ru.melrano.sdakit.tray.ui.TrayState

/**
 * The tiny panel's state and the user's actions on it, between [attach] and [detach] to the
 * activity that shows it.
 */
interface TinyViewModel {

    fun tinyState(): Flow<TinyState>

    fun resetEvents(): Flow<Unit>

    fun inputMode(): Flow<InputMode>

    fun content(): Flow<TinyContent>

    fun sendButtonMode(): Flow<SendButtonMode>

    /** The button on the panel's left, as the host sets it. */
    fun leftButtonContent(): Flow<BottomPanelButton>

    fun trayItems(): Flow<List<TrayItem>>

    fun trayState(): Flow<TrayState>

    /** The KPSS button's animation of the assistant's state. */
    fun kpssStateAnimation(): Flow<KpssAnimation>

    fun startListening(params: TinyListenParams)

    fun stopPlayAndListen()

    fun setPanelVisible(visible: Boolean)

    /** The KPSS button: starts listening, or stops it while listening. */
    fun onKpssClick()

    /** The keyboard button: switches to typing. */
    fun onKeyboardClick()

    fun onQueryTextChanged(text: String)

    /** The send button or the keyboard's send: sends the typed [text], or listens when empty. */
    fun onSend(text: String)

    fun attach(activity: FragmentActivity)

    fun detach()
}

/**
 * Gives the tiny panel's view model; each call a new one, for one panel.
 */
interface AssistantTinyPanelViewModelFactory {

    fun get(): TinyViewModel
}
