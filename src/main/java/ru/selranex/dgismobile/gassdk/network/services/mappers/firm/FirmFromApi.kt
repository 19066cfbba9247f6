/*
 * Builds the core Firm from a FirmApi, copying the name and ids directly and handing the point and
 * the address to their own mappers.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.firm

import ru.selranex.dgismobile.gassdk.core.models.firm.Firm
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.dto.firm.FirmApi
import ru.selranex.dgismobile.gassdk.network.services.mappers.map.MapGeoPointFromApi

object FirmFromApi : Mapper<FirmApi, Firm> {
    /**
     * The nested values go through MapGeoPointFromApi and AddressFromApi, so any change to those
     * mappers shows up in every Firm built here.
     */
    override fun map(from: FirmApi): Firm = with(from) {
        Firm(
            name = name,
            geoPoint = MapGeoPointFromApi.map(point),
            segmentId = segmentId,
            orgId = orgId,
            branchId = branchId,
            address = AddressFromApi.map(address),
            regionId = regionId,
        )
    }
}
