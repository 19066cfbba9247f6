/*
 * Serializable snapshot of three bundles, each an optional version entry that defaults to null
 * when missing.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.remoteconfig

import kotlinx.serialization.Serializable

@Serializable
data class BundleConfigState(
    val chatFeed: VersionInfo? = null,
    val designBase: VersionInfo? = null,
    val localization: VersionInfo? = null
)
