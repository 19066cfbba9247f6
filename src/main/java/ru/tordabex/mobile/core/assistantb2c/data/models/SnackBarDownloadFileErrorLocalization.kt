/*
 * Serializable holder that maps the serialized key "UnsupportedFormat" to the snack bar texts for
 * download errors.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SnackBarDownloadFileErrorLocalization(
    @SerialName("UnsupportedFormat") val unsupportedFormat: SnackBarErrorItemLocalization,
)
