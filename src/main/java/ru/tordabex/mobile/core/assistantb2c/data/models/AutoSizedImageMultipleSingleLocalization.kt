/*
 * Holds one text under "Single" and one under "Multiple", and decoding fails if either key is
 * missing.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AutoSizedImageMultipleSingleLocalization(
    @SerialName("Single")
    val single: TextLocalization,
    @SerialName("Multiple")
    val multiple: TextLocalization,
)
