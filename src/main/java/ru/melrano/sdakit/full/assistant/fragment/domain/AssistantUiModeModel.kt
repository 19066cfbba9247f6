package ru.melrano.sdakit.full.assistant.fragment.domain

import androidx.annotation.Keep
import qi.i0_2
import tg.q_2

@Keep
public interface AssistantUiModeModel {

    /**
     * Current assistant UI mode.
     */
    public val assistantUiMode: i0_2<Boolean>

    /**
     * Stream of assistant UI mode changes.
     */
    public fun observeAssistantUiMode(): q_2<Boolean>
}
