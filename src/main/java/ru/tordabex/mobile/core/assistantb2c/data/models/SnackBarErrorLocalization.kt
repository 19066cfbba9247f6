/*
 * Serializable wrapper that places the preview snack bar error under the serialized key "Preview".
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SnackBarErrorLocalization(
    @SerialName("Preview") val preview: SnackBarErrorItemLocalization,
)
