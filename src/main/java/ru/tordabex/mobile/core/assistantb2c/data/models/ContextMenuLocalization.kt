/*
 * Holds context menu localization, with the upload texts read from the serialized key Upload.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContextMenuLocalization(
    @SerialName("Upload")
    val upload: ContextMenuUploadLocalization,
)
