/*
 * Holds an input bar's localized texts as one kotlinx.serialization model, with nested sections
 * decoded by their own localization types.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding throws if any of the capitalized keys is missing.
 */
@Serializable
data class InputBarLocalization(
    @SerialName("Placeholder")
    val placeholder: TextLocalization,

    @SerialName("SpeechRecognitionPlaceholder")
    val speechRecognitionPlaceholder: TextLocalization,

    @SerialName("Input")
    val input: InputBarInputLocalization,

    @SerialName("Button")
    val button: InputBarButtonLocalization,

    @SerialName("Status")
    val status: InputBarStatusLocalization,
)
