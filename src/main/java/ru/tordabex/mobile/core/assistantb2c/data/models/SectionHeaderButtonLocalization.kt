/*
 * Holds the Hide, More and ShowMore texts for a section header button.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails if any key is missing.
 */
@Serializable
data class SectionHeaderButtonLocalization(
    @SerialName("Hide")
    val hide: TextLocalization,
    @SerialName("More")
    val more: TextLocalization,
    @SerialName("ShowMore")
    val showMore: TextLocalization
)
