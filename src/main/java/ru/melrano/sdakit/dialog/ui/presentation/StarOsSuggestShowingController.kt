/*
 * Decides when suggests reach observers of suggestSubject through a two-state machine,
 * IdleSuggestState and ExpandedSuggestState, held in currentState. Each public entry point except
 * observeSuggests takes the lock and forwards to the current state. An appearance change swaps
 * states through switchState, which stops the old state before starting the new one. While idle, a
 * non-empty suggest is held back for TIMEOUT_SECONDS, or until voice playback ends, before it is
 * emitted. While expanded, every suggest is emitted at once. An empty suggest is emitted to hide
 * the current one.
 */
package ru.melrano.sdakit.dialog.ui.presentation

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import ru.melrano.sdakit.base.core.threading.rx.domain.RxSchedulers
import ru.melrano.sdakit.core.utils.rx.subscribeBy
import ru.melrano.sdakit.dialog.domain.DialogAppearanceModel.AppearanceState
import ru.melrano.sdakit.messages.domain.models.suggest.SuggestModel

/**
 * Designed for StarOS. Controls when to show next suggest.
 */
public class StarOsSuggestShowingController(
    private val rxSchedulers: RxSchedulers,
) : SuggestShowingController {

    /**
     * Guards currentState and every state transition made through runSynchronized.
     */
    private val lock = Object()

    /**
     * Emits empty suggest on hide suggest requests
     */
    private val suggestSubject = PublishSubject.create<SuggestModel>()

    /**
     * Replaced only by switchState; starts idle with an empty suggest.
     */
    private var currentState: State = IdleSuggestState()

    private inner class IdleSuggestState : State {

        // Written by onVoicePlayingChanged and read by onSuggestChanged to decide whether to start
        // the delay.
        @Volatile
        private var isVoicePlaying: Boolean = false

        // Last suggest received; it is emitted when voice playback stops, even if it is still the
        // initial empty one.
        private var currentSuggest: SuggestModel = SuggestModel.Empty.create()

        private var timeoutSubscription: Disposable? = null

        private fun cancelTimeout() {
            timeoutSubscription?.dispose()
        }

        // Used for empty suggests so that hiding happens at once instead of after the delay.
        private fun cancelAndEmit() {
            cancelTimeout()
            suggestSubject.onNext(currentSuggest)
        }

        // Example: A arrives with no voice playing and is emitted 2 s later; if B arrives 1 s
        // after A, A's timer is disposed and only B is emitted, 2 s after its own arrival. While
        // voice plays, no timer starts and the latest suggest waits for playback to end.
        override fun onSuggestChanged(suggest: SuggestModel) {
            currentSuggest = suggest
            if (suggest.isEmpty()) {
                cancelAndEmit()
            } else {
                if (!isVoicePlaying) {
                    timeoutSubscription?.dispose()
                    scheduleTimeout(currentSuggest)
                }
            }
        }

        // The lambda emits the suggest passed in, on the ui scheduler, outside the lock.
        private fun scheduleTimeout(suggest: SuggestModel) {
            // never() does not emit, so the suggest is shown when the timeout error arrives
            timeoutSubscription = Observable.never<Unit>()
                .timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS, rxSchedulers.timeout())
                .observeOn(rxSchedulers.ui())
                .subscribeBy(onError = { suggestSubject.onNext(suggest) })
        }

        // COLLAPSED is ignored here, since idle is already the collapsed behaviour.
        override fun onAppearanceChanged(state: AppearanceState) {
            if (state == AppearanceState.EXPANDED) {
                switchState(ExpandedSuggestState(currentSuggest))
            }
        }

        // Any change drops a pending timer, so a suggest due during playback is not emitted until
        // playback ends.
        override fun onVoicePlayingChanged(isPlaying: Boolean) {
            isVoicePlaying = isPlaying
            cancelTimeout()
            if (!isVoicePlaying) {
                // Emit current suggest once voice playing is over
                suggestSubject.onNext(currentSuggest)
            }
        }

        override fun start() {
            // do nothing
        }

        // Emits an empty suggest so that observers clear whatever is shown.
        override fun stop() {
            cancelTimeout()
            suggestSubject.onNext(SuggestModel.Empty.create())
        }
    }

    /**
     * Ignores voice playback and emits every suggest immediately; it carries over the idle state's
     * last suggest.
     */
    private inner class ExpandedSuggestState(
        private var currentSuggest: SuggestModel
    ) : State {

        override fun onAppearanceChanged(state: AppearanceState) {
            // A fresh IdleSuggestState starts with no voice playing and an empty suggest, so the
            // expanded suggest is not carried back.
            if (state == AppearanceState.COLLAPSED) {
                switchState(IdleSuggestState())
            }
        }

        override fun onVoicePlayingChanged(isPlaying: Boolean) {
            // do nothing
        }

        override fun onSuggestChanged(suggest: SuggestModel) {
            currentSuggest = suggest
            suggestSubject.onNext(currentSuggest)
        }

        /**
         * Re-emits the carried suggest right after the previous state's stop emitted an empty one.
         */
        override fun start() {
            suggestSubject.onNext(currentSuggest)
        }

        override fun stop() {
            suggestSubject.onNext(SuggestModel.Empty.create())
        }
    }

    override fun onVoicePlayingChanged(isTalk: Boolean) = runSynchronized {
        currentState.onVoicePlayingChanged(isTalk)
    }

    override fun start() = runSynchronized {
        currentState.start()
    }

    override fun stop() = runSynchronized {
        currentState.stop()
    }

    override fun observeSuggests(): Observable<SuggestModel> = suggestSubject

    override fun setAppearanceState(state: AppearanceState) = runSynchronized {
        currentState.onAppearanceChanged(state)
    }

    override fun setSuggest(suggest: SuggestModel) = runSynchronized {
        currentState.onSuggestChanged(suggest)
    }

    /**
     * Keeps state transitions from interleaving when callers use different threads.
     */
    private fun runSynchronized(method: () -> Unit) {
        synchronized(lock) {
            method()
        }
    }

    /**
     * The order matters: on expand, observers get the empty suggest from the old state's stop
     * first, then the current suggest from the new state's start.
     */
    private fun switchState(newState: State) {
        currentState.stop()
        currentState = newState
        newState.start()
    }

    /**
     * Voice, start and stop default to no-ops, so a state has to implement only suggest and
     * appearance changes.
     */
    private interface State {

        fun onSuggestChanged(suggest: SuggestModel)

        fun onAppearanceChanged(state: AppearanceState)

        fun onVoicePlayingChanged(isPlaying: Boolean) {}

        fun start() {}

        fun stop() {}
    }

    companion object {
        /**
         * Delay before an idle, non-voice suggest is emitted.
         */
        private const val TIMEOUT_SECONDS = 2L
    }
}
