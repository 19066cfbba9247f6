/*
 * Turns an order's station DTO into the core GasStationOrder. The id is copied unchanged, and the
 * nested fuel object is handed to FuelFromApi from the gas-station mappers.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.order

import ru.selranex.dgismobile.gassdk.core.models.order.GasStationOrder
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.dto.order.GasStationOrderApi
import ru.selranex.dgismobile.gassdk.network.services.mappers.gasstation.FuelFromApi

object GasStationOrderFromApi : Mapper<GasStationOrderApi, GasStationOrder> {

    override fun map(from: GasStationOrderApi) = GasStationOrder(
        id = from.id,
        fuel = FuelFromApi.map(from.fuel)
    )

}
