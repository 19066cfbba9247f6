/*
 * Groups warning snack bar texts decoded by kotlinx.serialization, with five keys sharing one item
 * type and the File key nesting a separate file-errors object.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All six keys are required, because no property declares a default; the File key maps to the
 * property fileErrors.
 */
@Serializable
data class SnackBarWarningLocalization(
    @SerialName("Microphone")
    val microphone: SnackBarErrorItemLocalization,
    @SerialName("Retryable")
    val retryable: SnackBarErrorItemLocalization,
    @SerialName("Network")
    val network: SnackBarErrorItemLocalization,
    @SerialName("SpeechRecognition")
    val speechRecognition: SnackBarErrorItemLocalization,
    @SerialName("Links")
    val links: SnackBarErrorItemLocalization,
    @SerialName("File")
    val fileErrors: SnackBarFileErrorsLocalization
)
