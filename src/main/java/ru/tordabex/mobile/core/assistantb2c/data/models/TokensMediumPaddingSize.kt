/*
 * Decodes, via kotlinx.serialization, an object whose "Horizontal" and "Vertical" keys each hold
 * one TokensMediumPaddingValues set.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensMediumPaddingSize(
    @SerialName("Horizontal")
    val horizontal: TokensMediumPaddingValues,
    @SerialName("Vertical")
    val vertical: TokensMediumPaddingValues
)
