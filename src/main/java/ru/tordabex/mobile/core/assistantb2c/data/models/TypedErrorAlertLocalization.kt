/*
 * Holds an error alert's button, title and text, decoded from the required keys Button, Title and
 * Text.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TypedErrorAlertLocalization(
    @SerialName("Button") val button: AlertButtonLocalization,
    @SerialName("Title") val title: TextLocalization,
    @SerialName("Text") val text: TextLocalization
)
