/*
 * Declares a screen controller. Callers open screens with a NavigationRequest whose ScreenFactory
 * builds the fragment, and close them by id. They observe the open or closed state as a StateFlow
 * or an Rx Observable, along with the close and collapse event flows.
 */
package ru.melrano.sdakit.navigation.domain

import androidx.fragment.app.Fragment

import io.reactivex.Observable

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

import ru.melrano.sdakit.navigation.domain.screenstate.ScreenState

public interface Navigation {

    public val hostFragment: Fragment

    public val state: StateFlow<State>

    public val requiredTinyState: StateFlow<RequiredTinyPanelState>
    /**
     * Unlike the other state properties this may be null, so callers must handle its absence.
     */
    public val requiredScreenState: StateFlow<ScreenState>?

    public val stateObservable: Observable<State>

    public val closeEvents: Flow<String>
    public val collapseEvent: Flow<Unit>

    public fun isEmpty(): Boolean

    public fun getScreen(id: String): Fragment?

    public fun showScreen(request: NavigationRequest)

    public fun showExistedScreen(id: String)

    public fun closeScreen(id: String)

    public fun closeAll()

    public enum class State {
        Closed, Opened
    }

    /**
     * screenFactory is star-projected, so one request type can carry factories for any fragment
     * type.
     */
    public data class NavigationRequest(
        val screenId: String,
        val params: ScreenFactory.ScreenParams,
        val screenFactory: ScreenFactory<*>,
        val replacedScreenId: String? = null,
        val removeScreenId: String? = null,
    )

    public enum class RequiredTinyPanelState {
        Shown,
        Hidden,

        /** Неизвестно, нужна ли экрану тинька. */
        Undefined
    }
}
