/*
 * Serializable width-and-height pair whose JSON keys are the property names.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.Serializable

@Serializable
data class TokensDragHandleSize(
    val width: Int,
    val height: Int,
)
