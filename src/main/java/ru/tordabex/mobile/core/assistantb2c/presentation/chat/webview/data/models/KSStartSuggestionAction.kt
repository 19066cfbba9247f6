/*
 * Start-screen suggestion actions, chosen by the class discriminator "faq" or "historyResult";
 * each subclass has an optional payload, null by default, and a fixed type matching its
 * discriminator.
 */
package ru.tordabex.mobile.core.assistantb2c.presentation.chat.webview.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.tordabex.mobile.core.assistantb2c.sdk.chatcontracts.SuggestionAction

/**
 * Being sealed, all subclasses are known to the serializer, so these two decode without
 * registering them in a module.
 */
@Serializable
sealed class KSStartSuggestionAction : SuggestionAction {
    abstract override val type: String
    abstract override val payload: String?

    @Serializable
    @SerialName("faq")
    data class KSStartSuggestionFaqAction(
        override val payload: String? = null,
    ) : KSStartSuggestionAction() {
        // Carried by the class discriminator; not part of equals/hashCode/toString.
        @Transient
        override val type: String = "faq"
    }

    @Serializable
    @SerialName("historyResult")
    data class KSStartSuggestionHistoryResultAction(
        override val payload: String? = null,
    ) : KSStartSuggestionAction() {
        // Carried by the class discriminator; not part of equals/hashCode/toString.
        @Transient
        override val type: String = "historyResult"
    }
}
