/*
 * Groups file snack bar error texts under the serialized keys "Download" and "Upload"; neither has
 * a default, so decoding needs both.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SnackBarFileErrorsLocalization(
    @SerialName("Download") val download: SnackBarDownloadFileErrorLocalization,
    @SerialName("Upload") val upload: SnackBarUploadFileErrorLocalization,
)
