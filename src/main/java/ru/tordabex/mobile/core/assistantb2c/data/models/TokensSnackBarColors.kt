/*
 * Wraps the snack bar's primary colors, read from the "Primary" key.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensSnackBarColors(
    @SerialName("Primary")
    val primary: TokensAlertPrimary
)
