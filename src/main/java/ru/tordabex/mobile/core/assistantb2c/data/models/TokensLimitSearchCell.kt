/*
 * Groups four TokensLimitMaxLines settings for a search cell, read by kotlinx.serialization from
 * one serialized object.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized names are capitalised and differ from the property names, so renaming a property
 * leaves the wire format unchanged.
 */
@Serializable
data class TokensLimitSearchCell(
    @SerialName("Title")
    val title: TokensLimitMaxLines,
    @SerialName("Subtitle")
    val subtitle: TokensLimitMaxLines,
    @SerialName("Status")
    val status: TokensLimitMaxLines,
    @SerialName("Numerical")
    val numerical: TokensLimitMaxLines,
)
