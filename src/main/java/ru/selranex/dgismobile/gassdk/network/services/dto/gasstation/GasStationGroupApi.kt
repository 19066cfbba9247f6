/*
 * Serializable group reference; both id and name are required when decoding.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.gasstation

import kotlinx.serialization.Serializable

@Serializable
class GasStationGroupApi(
    val id: String,
    val name: String,
)
