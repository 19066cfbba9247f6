/*
 * Groups the texts for a permission-request alert: one button set, plus a text set for each of
 * microphone, storage and camera, all required when decoding.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

@kotlinx.serialization.Serializable
data class PermissionRequestAlertLocalization(
    @kotlinx.serialization.SerialName("Button")
    val button: AlertButtonLocalization,
    @kotlinx.serialization.SerialName("Microphone")
    val microphone: ValuePermissionLocalization,
    @kotlinx.serialization.SerialName("Storage")
    val storage: ValuePermissionLocalization,
    @kotlinx.serialization.SerialName("Camera")
    val camera: ValuePermissionLocalization
)
