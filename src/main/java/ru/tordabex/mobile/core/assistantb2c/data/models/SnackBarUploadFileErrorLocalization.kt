/*
 * Decodes upload-file error texts from the LimitExceeded and ImageDimensionsMin keys into two
 * items of one shared type.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SnackBarUploadFileErrorLocalization(
    @SerialName("LimitExceeded")
    val limitExceeded: SnackBarErrorItemLocalization,

    @SerialName("ImageDimensionsMin")
    val imageDimensionsMin: SnackBarErrorItemLocalization
)
