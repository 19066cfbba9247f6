/*
 * Holds the localized status-chip texts for three error cases, decoded from capitalized JSON keys.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every key is required because no property declares a default value.
 */
@Serializable
data class ErrorStatusChipLocalization(
    @SerialName("Network") val network: TextLocalization,
    @SerialName("ImageDimensionsMin") val imageDimensionsMin: TextLocalization,
    @SerialName("Other") val other: TextLocalization,
)
