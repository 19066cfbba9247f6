/*
 * Defines the contract for a stack of screens keyed by string id. Callers show a screen through a
 * NavigationRequest, which carries the arguments and the factory that builds its fragment. Screens
 * are closed by id, from the top, or all at once. Open or closed state, close events, collapse
 * events and the required screen and tiny-panel states are exposed as observable streams.
 */
package ru.melrano.sdakit.core.navigation.domain

import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import ru.melrano.sdakit.core.navigation.domain.screenstate.ScreenState

@Keep
interface Navigation {

    /**
     * Shows screen to the user.
     */
    fun showScreen(request: NavigationRequest)

    /**
     * Remove screen with [screenId]
     */
    fun closeScreen(screenId: String)

    /**
     * Close all available screens
     */
    fun closeAll()

    /**
     * Check if there are no screens
     */
    fun isEmpty(): Boolean

    val state: StateFlow<State>

    /**
     * Exposes State through RxJava for callers that do not use coroutines.
     */
    val stateObservable: Observable<State>

    val collapseEvent: Flow<Unit>

    fun getScreen(screenId: String): Fragment?
    val closeEvents: Flow<String>
    fun getHostFragment(): Fragment

    fun showExistedScreen(screenId: String)

    fun closeTopScreen()

    val requiredScreenState: StateFlow<ScreenState>

    val requiredTinyState: StateFlow<RequiredTinyPanelState>

    @Keep
    enum class State {
        Closed, Opened
    }

    @Keep
    enum class RequiredTinyPanelState {
        Shown, Hidden, Undefined
    }

    /**
     * replacedScreenId and removeScreenId default to null, so a request built from only the first
     * three fields names no other screen.
     */
    @Keep
    data class NavigationRequest(
            val screenId: String,
            val params: ScreenFactory.ScreenParams,
            val screenFactory: ScreenFactory<*>,
            val replacedScreenId: String? = null,
            val removeScreenId: String? = null
    )
}
