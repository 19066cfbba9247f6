package ru.melrano.sdakit.core.navigation.domain

import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import qi.BooleanFlow
import qi.CharacterFlow
import tg.Observable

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

    fun getState(): BooleanFlow

    fun getStateObservable(): Observable

    fun getCollapseEvent(): CharacterFlow

    /**
     * Returns null when no screen with screenId is known.
     */
    fun getScreen(screenId: String): Fragment?
    fun getCloseEvents(): CharacterFlow
    fun getHostFragment(): Fragment

    fun showExistedScreen(screenId: String)

    fun closeTopScreen()

    fun getRequiredScreenState(): BooleanFlow

    fun getRequiredTinyState(): BooleanFlow

    /**
     * Two-value screen state, Closed or Opened.
     */
    @Keep
    enum class State {
        Closed, Opened
    }

    @Keep
    enum class RequiredTinyPanelState {
        Shown, Hidden, Undefined
    }

    /**
     * With both optional ids left null, the request only adds screenId. Otherwise it also names a
     * screen to replace or remove.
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
