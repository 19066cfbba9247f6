/*
 * Maps the "Delete" key to the text localization of an action-sheet button.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ActionSheetButtonLocalization(
    @SerialName("Delete") val delete: TextLocalization
)
