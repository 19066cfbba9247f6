/*
 * Serializable address DTO: name is required, and buildingId defaults to null when absent.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.firm

import kotlinx.serialization.Serializable

@Serializable
class AddressApi(
    val name: String,
    val buildingId: String? = null,
)
