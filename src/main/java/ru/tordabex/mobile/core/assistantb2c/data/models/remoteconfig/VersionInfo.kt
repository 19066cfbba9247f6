/*
 * Pairs a bundle's comparable version with its path string.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.remoteconfig

import kotlinx.serialization.Serializable

@Serializable
data class VersionInfo(
    val version: Version,
    val path: String,
)
