/*
 * Serializable record of active, pending and previous bundle states, where any missing slot
 * decodes as null.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.remoteconfig

import kotlinx.serialization.Serializable

@Serializable
data class RemoteConfigState(
    val active: BundleConfigState? = null,
    val pending: BundleConfigState? = null,
    val previous: BundleConfigState? = null
)
