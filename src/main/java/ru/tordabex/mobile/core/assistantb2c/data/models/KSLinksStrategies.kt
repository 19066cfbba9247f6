/*
 * Serializable link strategy; the three strings have no defaults, so each must appear under its
 * property name.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import ru.tordabex.mobile.core.assistantb2c.sdk.domain.LinksStrategy
import kotlinx.serialization.Serializable

@Serializable
data class KSLinksStrategies(
    val containerUrl: String,
    val containerName: String,
    val exposeName: String,
) : LinksStrategy
