/*
 * Serializable version string plus applyInstantly flag; neither has a default, so both are
 * required.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.Serializable

@Serializable
data class ConfigData(
    val applyInstantly: Boolean,
    val version: String
)
