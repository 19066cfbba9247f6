/*
 * Holds snack bar localization texts decoded by kotlinx.serialization, with one entry per snack
 * bar style read from a capitalized JSON key.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.snackbar.SnackBarSection

/**
 * No property has a default value, so decoding fails unless all five keys are present; Warning and
 * Error use their own types, while the other three share SnackBarSection.
 */
@Serializable
data class SnackBarLocalization(
    @SerialName("Warning")
    val warning: SnackBarWarningLocalization,
    @SerialName("Success")
    val success: SnackBarSection,
    @SerialName("Brand")
    val brand: SnackBarSection,
    @SerialName("Transparent")
    val transparent: SnackBarSection,
    @SerialName("Error")
    val error: SnackBarErrorLocalization
)
