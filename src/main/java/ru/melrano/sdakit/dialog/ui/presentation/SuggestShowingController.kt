package ru.melrano.sdakit.dialog.ui.presentation

import io.reactivex.Observable
import ru.melrano.sdakit.dialog.domain.DialogAppearanceModel.AppearanceState
import ru.melrano.sdakit.messages.domain.models.suggest.SuggestModel

/**
 * Controls when to show next suggest.
 */
public interface SuggestShowingController {

    /**
     * Should be called on every new suggestion
     */
    public fun setSuggest(suggest: SuggestModel)

    /**
     * Returns suggests that should be shown.
     */
    public fun observeSuggests(): Observable<SuggestModel>

    /**
     * Should be called on every change of [AppearanceState]
     */
    public fun setAppearanceState(state: AppearanceState)

    /**
     * Should be called on every change of "voice playing" state.
     */
    public fun onVoicePlayingChanged(isTalk: Boolean) {}

    /**
     * By default start and stop do nothing; StarOsSuggestShowingController uses them to emit the
     * held suggest or an empty one.
     */
    public fun start() {}

    public fun stop() {}
}
