/*
 * Maps the "Button" key to the nested action-sheet button localization that holds its delete text.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ActionSheetLocalization(
    @SerialName("Button") val button: ActionSheetButtonLocalization
)
