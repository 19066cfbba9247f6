/*
 * Serializable wrapper whose field primary is read from the JSON key "Primary".
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensAlertColors(
    @SerialName("Primary")
    val primary: TokensAlertPrimary,
)
