/*
 * Holds the top bar's two pre-title texts, decoded from the required keys Primary and Secondary.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TopBarPreTitlesLocalization(
    @SerialName("Primary") val primary: TextLocalization,
    @SerialName("Secondary") val secondary: TextLocalization
)
