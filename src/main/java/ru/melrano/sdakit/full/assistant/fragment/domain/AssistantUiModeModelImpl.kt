package ru.melrano.sdakit.full.assistant.fragment.domain

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the last published mode; the assistant starts [AssistantUiMode.HIDDEN] until the fragment
 * shows it. Both streams give the current mode to a new observer, and repeat no equal mode.
 */
internal class AssistantUiModeModelImpl : AssistantUiModeModel, AssistantUiModeModelPublisher {

    private val mode = MutableStateFlow(AssistantUiMode.HIDDEN)
    private val modeSubject = BehaviorSubject.createDefault(AssistantUiMode.HIDDEN)

    override val assistantUiMode: StateFlow<AssistantUiMode> = mode

    override fun observeAssistantUiMode(): Observable<AssistantUiMode> =
        modeSubject.distinctUntilChanged()

    override fun publish(mode: AssistantUiMode) {
        this.mode.value = mode
        modeSubject.onNext(mode)
    }
}
