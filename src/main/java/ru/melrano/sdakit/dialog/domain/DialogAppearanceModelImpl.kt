package ru.melrano.sdakit.dialog.domain

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import ru.melrano.sdakit.dialog.domain.DialogAppearanceModel.AppearanceEvent
import ru.melrano.sdakit.dialog.domain.DialogAppearanceModel.AppearanceState
import ru.melrano.sdakit.dialog.domain.DialogAppearanceModel.SwitchState

/**
 * The dialog's appearance: hidden, collapsed or expanded. Events and direct switches ask for a
 * state (reported as requests); a switch to another state changes it (reported as states).
 */
internal class DialogAppearanceModelImpl : DialogAppearanceModel {

    private val switchStates = PublishSubject.create<SwitchState>()
    private val switchRequests = PublishSubject.create<SwitchState>()

    @Volatile
    override var state: AppearanceState = AppearanceState.HIDDEN
        private set

    override fun handleEvent(event: AppearanceEvent) {
        val requested = when (event) {
            AppearanceEvent.EXPAND -> AppearanceState.EXPANDED
            AppearanceEvent.COLLAPSE -> AppearanceState.COLLAPSED
            AppearanceEvent.HIDE -> AppearanceState.HIDDEN
        }
        switchRequests.onNext(SwitchState(requested))
    }

    @Synchronized
    override fun switchToState(state: AppearanceState, animated: Boolean): Boolean {
        if (this.state == state) return false
        this.state = state
        switchStates.onNext(SwitchState(state, animated))
        return true
    }

    override fun getSwitchStates(): Observable<SwitchState> = switchStates.hide()

    override fun getSwitchRequests(): Observable<SwitchState> = switchRequests.hide()
}
