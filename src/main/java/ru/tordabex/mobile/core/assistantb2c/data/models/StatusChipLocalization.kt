/*
 * Groups status-chip text, with nested types for button and error and plain text for loading and
 * success.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of the four keys has a default, so decoding fails if any is absent.
 */
@Serializable
data class StatusChipLocalization(
    @SerialName("Button") val button: ButtonStatusChipLocalization,
    @SerialName("Error") val error: ErrorStatusChipLocalization,
    @SerialName("Loading") val loading: TextLocalization,
    @SerialName("Success") val success: TextLocalization
)
