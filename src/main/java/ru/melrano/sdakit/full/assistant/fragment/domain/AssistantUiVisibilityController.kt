package ru.melrano.sdakit.full.assistant.fragment.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import ru.melrano.sdakit.core.navigation.domain.Navigation
import ru.melrano.sdakit.tiny.TinyState

/**
 * Decides what of the assistant is visible: the tiny panel, the navigation host with its screens,
 * and from these the [AssistantUiMode] reported to the host.
 *
 * The assistant is shown while enabled (by the host, by becoming active, or by default); the panel
 * while the tiny panel is wanted and no open screen asks to hide it; the navigation host while a
 * screen is open. An open screen makes the mode FULL, a visible panel TINY, anything else HIDDEN.
 * Until [start] and after [stop] the mode is HIDDEN.
 */
class AssistantUiVisibilityController {

    private data class State(
        val started: Boolean = false,
        val enabled: Boolean = true,
        val tinyShowing: Boolean = true,
        val navigationOpened: Boolean = false,
        val requiredTiny: Navigation.RequiredTinyPanelState = Navigation.RequiredTinyPanelState.Undefined
    ) {
        val panelVisible: Boolean
            get() = started && enabled && tinyShowing &&
                requiredTiny != Navigation.RequiredTinyPanelState.Hidden

        val navigationHostVisible: Boolean
            get() = started && enabled && navigationOpened

        val uiMode: AssistantUiMode
            get() = when {
                navigationHostVisible -> AssistantUiMode.FULL
                panelVisible -> AssistantUiMode.TINY
                else -> AssistantUiMode.HIDDEN
            }
    }

    private val state = MutableStateFlow(State())
    private var defaultShowTiny = true

    fun setup(showTiny: Boolean, showByDefault: Boolean) {
        defaultShowTiny = showTiny
        update { it.copy(enabled = showByDefault, tinyShowing = showTiny) }
    }

    fun start() = update { it.copy(started = true) }

    fun stop() = update { it.copy(started = false) }

    fun panelVisibility(): Flow<Boolean> = state.map { it.panelVisible }.distinctUntilChanged()

    fun navigationHostVisibility(): Flow<Boolean> = state.map { it.navigationHostVisible }.distinctUntilChanged()

    fun uiMode(): Flow<AssistantUiMode> = state.map { it.uiMode }.distinctUntilChanged()

    /** Back press in tiny mode hides the assistant. */
    fun onBackPressed() = update { it.copy(enabled = false) }

    /** A screen of the navigation asked to collapse: the screens give way to the tiny panel. */
    fun onCollapse() = update { it.copy(navigationOpened = false) }

    fun onNavigationStateChanged(navigationState: Navigation.State) =
        update { it.copy(navigationOpened = navigationState == Navigation.State.Opened) }

    fun onRequiredTinyStateChanged(requiredTinyState: Navigation.RequiredTinyPanelState) =
        update { it.copy(requiredTiny = requiredTinyState) }

    /** Showing the whole assistant shows its tiny panel too; hiding it keeps the panel's wish. */
    fun onTinyEnabledChanged(enabled: Boolean) =
        update { it.copy(enabled = enabled, tinyShowing = enabled || it.tinyShowing) }

    fun onTinyShowingChanged(showing: Boolean) = update { it.copy(tinyShowing = showing) }

    /** The assistant becoming active (listening, answering) shows it, e.g. after the spotter. */
    fun onTinyStateChanged(tinyState: TinyState) {
        if (tinyState == TinyState.ACTIVE) update { it.copy(enabled = true) }
    }

    /** A reset of the panel brings back the tiny panel as set up. */
    fun onTinyReset() = update { it.copy(tinyShowing = defaultShowTiny) }

    private fun update(change: (State) -> State) {
        state.value = change(state.value)
    }
}

/**
 * Each call gives a new controller, for one fragment view.
 */
class AssistantUiVisibilityControllerFactory {

    fun create(): AssistantUiVisibilityController = AssistantUiVisibilityController()
}
