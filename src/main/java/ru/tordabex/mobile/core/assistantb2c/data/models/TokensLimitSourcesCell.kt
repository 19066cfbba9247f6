/*
 * Carries title and subtitle TokensLimitMaxLines settings for a sources cell, read through
 * kotlinx.serialization.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Its subtitle key is Subtitle, whereas the section header model expects SubTitle.
 */
@Serializable
data class TokensLimitSourcesCell(
    @SerialName("Title")
    val title: TokensLimitMaxLines,
    @SerialName("Subtitle")
    val subtitle: TokensLimitMaxLines,
)
