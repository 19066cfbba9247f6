/*
 * Wraps one integer, cellsMax, read from a JSON key of the same name.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.Serializable

@Serializable
data class TokensLimitCellsMax(
    val cellsMax: Int,
)
