/*
 * Kotlinx-serialization model pairing a localized title with body text, read from the capitalized
 * JSON keys "Title" and "Text".
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ValuePermissionLocalization(
    @SerialName("Title")
    val title: TextLocalization,
    @SerialName("Text")
    val text: TextLocalization
)
