/*
 * Maps the "Action" key to the text localization of an action button.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ActionButtonLocalization(
    @SerialName("Action") val action: TextLocalization
)
