/*
 * Has the same fields and names as ConfigData, so both decode identical input.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.Serializable

@Serializable
data class ConfigProperty(
    val applyInstantly: Boolean,
    val version: String
)
