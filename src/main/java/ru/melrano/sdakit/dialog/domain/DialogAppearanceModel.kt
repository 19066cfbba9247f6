package ru.melrano.sdakit.dialog.domain

import io.reactivex.Observable

/**
 * The state machine that controls the dialog window.
 *
 * @suppress
 */
public interface DialogAppearanceModel {

    /**
     * The three states of the window; [state] and [SwitchState] always hold one of them.
     */
    public enum class AppearanceState { HIDDEN, COLLAPSED, EXPANDED }

    /**
     * Inputs accepted by [handleEvent] to drive the state machine.
     */
    public enum class AppearanceEvent {
        EXPAND,

        COLLAPSE,

        /**
         * Скрыть ассистента окончательно.
         */
        HIDE
    }

    /**
     * One target state plus whether to animate; animation defaults to on, matching
     * [switchToState].
     */
    public data class SwitchState(
        val state: AppearanceState,
        val animated: Boolean = true,
    )

    /**
     * Returns state of the state machine.
     */
    public val state: AppearanceState

    /**
     * Handle event to switch the state of the state machine.
     */
    public fun handleEvent(event: AppearanceEvent)

    /**
     * Switch dialog appearance to some state.
     * @param state - switch to this state
     * @param animated - if false, then switch without animation
     * @return - `true` if dialog appearance is changed, otherwise - `false`
     */
    public fun switchToState(
        state: AppearanceState,
        animated: Boolean = true
    ): Boolean

    /**
     * Return an [Observable] instance that emits when the dialog appearance is changed. The consumer
     * subscribed to this [Observable] will be notified when the dialog appearance state changed.
     */
    public fun getSwitchStates(): Observable<SwitchState>

    /**
     * Carries the same [SwitchState] type as [getSwitchStates] but is a separate stream.
     */
    public fun getSwitchRequests(): Observable<SwitchState>

    /**
     * Sources that can cause a change of the dialog appearance.
     */
    public enum class DialogAppearanceTrigger {

        /**
         * Используется для изменения состояния экрана в зависимости от статуса микрофона.
         */
        AUDIO_STATUS_CHANGED,

        /**
         * Используется для сворачивания ассистента.
         */
        TOUCH_EVENT,

        /**
         * Используется во время сворачивания/разворачивания ассистента.
         */
        PANEL_EXPANDING,

        UNLOCK_AUTO_MINIMIZATION

    }
}
