/*
 * Holds two texts, title and clickable, which kotlinx.serialization reads from the keys "Title"
 * and "Clickable".
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TermsOfServiceLocalization(
    @SerialName(value = "Title") val title: TextLocalization,
    @SerialName(value = "Clickable") val clickable: TextLocalization
)
