/*
 * Pairs title and subtitle TokensLimitMaxLines settings for a section header, read through
 * kotlinx.serialization.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The subtitle key is spelled SubTitle here, unlike the Subtitle key in the sibling models.
 */
@Serializable
data class TokensLimitSectionHeader(
    @SerialName("Title")
    val title: TokensLimitMaxLines,
    @SerialName("SubTitle")
    val subtitle: TokensLimitMaxLines,
)
