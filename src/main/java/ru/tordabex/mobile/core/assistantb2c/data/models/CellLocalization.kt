/*
 * Groups a cell's localized texts, decoding button texts from key Button and loading text from
 * Loading.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CellLocalization(
    @SerialName("Button")
    val button: CellButtonLocalization,
    @SerialName("Loading")
    val loading: TextLocalization
)
