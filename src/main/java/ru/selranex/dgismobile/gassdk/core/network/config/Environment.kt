/*
 * Serializable environment setting whose type falls back to PROD when omitted.
 */
package ru.selranex.dgismobile.gassdk.core.network.config

import kotlinx.serialization.Serializable

@Serializable
data class Environment(
    val type: EnvironmentType = EnvironmentType.PROD,
)
