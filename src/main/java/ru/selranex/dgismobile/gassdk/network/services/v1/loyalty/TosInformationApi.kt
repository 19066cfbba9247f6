/*
 * Serializable terms DTO; version and url are non-null and map directly into TosInformation.
 */
package ru.selranex.dgismobile.gassdk.network.services.v1.loyalty

import kotlinx.serialization.Serializable

@Serializable
data class TosInformationApi(
    val version: String,
    val url: String
)
