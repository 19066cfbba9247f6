/*
 * Holds a height and a single-mode coefficient, serialized under their property names because no
 * SerialName is set.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.Serializable

@Serializable
data class AutoSizedImageSize(
    val height: Int,
    val singleModeCoefficient: Float,
)
