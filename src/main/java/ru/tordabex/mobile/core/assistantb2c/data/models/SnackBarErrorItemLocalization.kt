/*
 * Title, text and button localizations for one snack bar error; none has a default, so decoding
 * needs every key.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SnackBarErrorItemLocalization(
    @SerialName("Title") val title: TextLocalization,
    @SerialName("Text") val text: TextLocalization,
    @SerialName("Button") val button: ActionButtonLocalization,
)
