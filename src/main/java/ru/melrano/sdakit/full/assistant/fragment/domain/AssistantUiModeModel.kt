package ru.melrano.sdakit.full.assistant.fragment.domain

import androidx.annotation.Keep
import io.reactivex.Observable
import kotlinx.coroutines.flow.StateFlow

@Keep
public interface AssistantUiModeModel {

    /**
     * Current assistant UI mode.
     */
    public val assistantUiMode: StateFlow<AssistantUiMode>

    /**
     * Stream of assistant UI mode changes.
     */
    public fun observeAssistantUiMode(): Observable<AssistantUiMode>
}
