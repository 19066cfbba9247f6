/*
 * Turns a FuelApi into the core Fuel, converting the price with PriceFromApi and copying the other
 * fields.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.gasstation

import ru.selranex.dgismobile.gassdk.core.models.gasstation.Fuel
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.dto.gasstation.FuelApi
import ru.selranex.dgismobile.gassdk.network.services.mappers.payment.PriceFromApi

object FuelFromApi : Mapper<FuelApi, Fuel> {
    /**
     * The source field is named subtitle while the model parameter is subTitle, so renaming either
     * one means updating this line.
     */
    override fun map(from: FuelApi): Fuel = with(from) {
        Fuel(
            id = id,
            name = name,
            price = PriceFromApi.map(price),
            shortName = shortName,
            subTitle = subtitle
        )
    }
}
