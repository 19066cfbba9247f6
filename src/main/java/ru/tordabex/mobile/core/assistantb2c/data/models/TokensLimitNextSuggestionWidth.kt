/*
 * Serializable wrapper for one required integer width, stored under the JSON key assistant.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.Serializable

@Serializable
data class TokensLimitNextSuggestionWidth(
    val assistant: Int
)
