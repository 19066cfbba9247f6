/*
 * Maps a serialized object whose Microphone key holds the microphone permission request's web
 * texts.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PermissionRequestWebLocalization(
    @SerialName("Microphone")
    val microphone: ValuePermissionWebLocalization
)
