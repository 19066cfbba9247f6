package ru.melrano.sdakit.tiny

import ru.melrano.sdakit.bottompanel.model.BottomPanelButton
import ru.melrano.sdakit.tiny.greetings.GreetingsButton
import ru.melrano.sdakit.tray.ui.TrayState

/** How the user talks to the tiny panel: by voice (KPSS button) or by typing. */
enum class InputMode {
    Voice,
    Text
}

val InputMode.isVoice: Boolean get() = this == InputMode.Voice

val InputMode.isText: Boolean get() = this == InputMode.Text

/** What the send button shows: the microphone with no text, send with text, waiting for a reply. */
enum class SendButtonMode {
    Microphone,
    Send,
    Waiting
}

/** Whether the assistant is doing something the user should see: listening or answering. */
enum class TinyState {
    IDLE,
    ACTIVE
}

/** A listening request on its way to the tiny panel; forceDialog opens the panel without listening. */
data class TinyListenParams(
    val source: String,
    val forceDialog: Boolean
)

/** The recognised speech shown while listening. */
sealed class AsrState {
    object Empty : AsrState()
    data class Hint(val text: String) : AsrState()
    data class Text(val text: String) : AsrState()
}

/**
 * The one section the panel shows above its buttons. Each but Empty calls its onCleared when the
 * panel drops it as stale.
 */
sealed class TinyContent {

    object Empty : TinyContent()

    data class Asr(val state: AsrState, val onCleared: () -> Unit = {}) : TinyContent()

    data class Message(
        val text: String,
        val isNewMessage: Boolean,
        val onCleared: () -> Unit = {}
    ) : TinyContent()

    data class Greetings(
        val buttons: List<GreetingsButton>,
        val isFirstTime: Boolean,
        val onCleared: () -> Unit = {}
    ) : TinyContent()

    data class Suggests(
        val suggests: List<GreetingsButton>,
        val isFirstTime: Boolean,
        val onCleared: () -> Unit = {}
    ) : TinyContent()
}

val TinyContent.isEmpty: Boolean get() = this == TinyContent.Empty

val BottomPanelButton.isNoButton: Boolean get() = this == BottomPanelButton.NoButton

val TrayState.isShown: Boolean get() = this != TrayState.HIDDEN
