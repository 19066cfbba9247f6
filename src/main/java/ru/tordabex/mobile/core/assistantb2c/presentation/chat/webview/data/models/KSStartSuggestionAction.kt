package ru.tordabex.mobile.core.assistantb2c.presentation.chat.webview.data.models

import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.chatcontracts.SuggestionAction

@Serializable
sealed class KSStartSuggestionAction : SuggestionAction {
    abstract override val type: String
    abstract override val payload: String?

    @Serializable
    data class KSStartSuggestionFaqAction(
        override val payload: String? = null,
    ) : KSStartSuggestionAction() {
        // Serialized, but not part of equals/hashCode/toString.
        override val type: String = "faq"
    }

    /**
     * payload defaults to null, so input may omit it.
     */
    @Serializable
    data class KSStartSuggestionHistoryResultAction(
        override val payload: String? = null,
    ) : KSStartSuggestionAction() {
        // Serialized, but not part of equals/hashCode/toString.
        override val type: String = "historyResult"
    }
}
