/*
 * Deserializes the next-suggestion list's title from the serialized key Title.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

@kotlinx.serialization.Serializable
data class NextSuggestionListLocalization(
    @kotlinx.serialization.SerialName("Title")
    val title: TextLocalization
)
