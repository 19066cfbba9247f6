/*
 * Serializable firm record that pairs a name with a MapGeoPoint location and an Address; its four
 * id fields default to null, so decoded input may omit them.
 */
package ru.selranex.dgismobile.gassdk.core.models.firm

import kotlinx.serialization.Serializable
import ru.selranex.dgismobile.gassdk.core.models.map.MapGeoPoint

@Serializable
public data class Firm(
    public val name: String,
    public val geoPoint: MapGeoPoint,
    public val segmentId: String? = null,
    public val orgId: String? = null,
    public val branchId: String? = null,
    public val address: Address,
    public val regionId: String? = null,
)
