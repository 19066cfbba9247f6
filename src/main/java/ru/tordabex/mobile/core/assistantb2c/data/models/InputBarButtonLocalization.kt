/*
 * Holds the input bar's button texts, reading the keys Send, Upload and Preview into three nested
 * localization objects.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each key is required, since no property has a default value.
 */
@Serializable
data class InputBarButtonLocalization(
    @SerialName("Send")
    val send: InputBarSendButtonLocalization,

    @SerialName("Upload")
    val upload: TextLocalization,

    @SerialName("Preview")
    val preview: PreviewImageLocalization
)
