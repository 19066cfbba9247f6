/*
 * Serializable firm DTO nesting a MapGeoPointApi and an AddressApi; name, point and address are
 * required, and each ID field defaults to null.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.firm

import kotlinx.serialization.Serializable
import ru.selranex.dgismobile.gassdk.network.services.dto.map.MapGeoPointApi

@Serializable
class FirmApi(
    val name: String,
    val point: MapGeoPointApi,
    val segmentId: String? = null,
    val orgId: String? = null,
    val branchId: String? = null,
    val address: AddressApi,
    val regionId: String? = null,
)
