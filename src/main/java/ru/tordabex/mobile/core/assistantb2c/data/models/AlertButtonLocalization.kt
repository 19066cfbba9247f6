/*
 * Maps the "Action" and "Skip" keys to the texts of an alert's two buttons; neither has a default,
 * so both must be present.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AlertButtonLocalization(
    @SerialName("Action") val action: TextLocalization,
    @SerialName("Skip") val skip: TextLocalization
)
