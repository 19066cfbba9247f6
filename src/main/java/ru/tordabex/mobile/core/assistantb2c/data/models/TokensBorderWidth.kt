/*
 * Holds two integer border widths, a default one and one for checkboxes, read from lowercase keys.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensBorderWidth(
    @SerialName("default")
    val default: Int,
    @SerialName("checkbox")
    val checkbox: Int,
)
