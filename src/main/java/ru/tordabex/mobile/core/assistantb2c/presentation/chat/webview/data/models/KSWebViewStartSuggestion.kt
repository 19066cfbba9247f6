/*
 * Serializable start suggestion, a KSWebViewSuggestion carrying a title, its position and a
 * KSStartSuggestionAction.
 */
package ru.tordabex.mobile.core.assistantb2c.presentation.chat.webview.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.suggestions.KSWebViewSuggestion

/**
 * The serial name identifies this class when encoded polymorphically; iconUrl, rowIndex and
 * canDelete default to null and may be omitted.
 */
@Serializable
@SerialName("StartSuggestion")
data class KSWebViewStartSuggestion(
    override val id: String,
    val title: String,
    val iconUrl: String? = null,
    val index: Int,
    val rowIndex: Int? = null,
    val canDelete: Boolean? = null,
    val action: KSStartSuggestionAction,
) : KSWebViewSuggestion
