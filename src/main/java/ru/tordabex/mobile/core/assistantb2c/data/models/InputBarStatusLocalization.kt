/*
 * Wraps the preview status localization, read from the serialized field named Preview.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InputBarStatusLocalization(
    @SerialName("Preview")
    val preview: InputBarPreviewStatusLocalization,
)
