package ru.melrano.sdakit.suggest.domain

import io.reactivex.Observable
import ru.melrano.sdakit.messages.domain.models.suggest.SuggestModel

interface SuggestViewModel {

    fun reset()

    /**
     * Starts SuggestViewModel.
     * @param restoreDialogSuggests whether dialog suggests should be restored.
     * */
    fun start(restoreDialogSuggests: Boolean = false)

    /**
     * Suggest models are delivered through this RxJava Observable; subscribe to receive them.
     */
    fun getSuggests(): Observable<SuggestModel>

    fun stop()
}
