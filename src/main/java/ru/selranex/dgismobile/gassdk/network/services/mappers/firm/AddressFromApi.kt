/*
 * Converts a network AddressApi into the core Address by copying its name and building id one to
 * one.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.firm

import ru.selranex.dgismobile.gassdk.core.models.firm.Address
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.dto.firm.AddressApi

object AddressFromApi : Mapper<AddressApi, Address> {
    /**
     * Nothing is transformed or checked here; both values pass through unchanged.
     */
    override fun map(from: AddressApi): Address = with(from) {
        Address(
            name = name,
            buildingId = buildingId
        )
    }
}
