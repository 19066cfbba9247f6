/*
 * Wraps the camera and gallery item group under a single required "Item" key, forming the
 * outermost level of this nesting.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContextMenuUploadLocalization(
    @SerialName(value = "Item")
    val item: ContextMenuUploadItemLocalization,
)
