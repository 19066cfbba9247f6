/*
 * Pairs two TokensLimitAlertText entries, decoded from the Error and PermissionRequest keys, and
 * both keys are required.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensLimitAlert(
    @SerialName("Error")
    val error: TokensLimitAlertText,
    @SerialName("PermissionRequest")
    val permissionRequest: TokensLimitAlertText,
)
