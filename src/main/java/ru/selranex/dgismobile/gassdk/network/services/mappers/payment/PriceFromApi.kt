/*
 * Converts an API price into the core Price. The currency value is resolved to a Currency through
 * Currency.find, and the numeric value is kept exactly as received.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.payment

import ru.selranex.dgismobile.gassdk.core.models.payment.Currency
import ru.selranex.dgismobile.gassdk.core.models.payment.Price
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.dto.payment.PriceApi

object PriceFromApi : Mapper<PriceApi, Price> {

    override fun map(from: PriceApi) = Price(
        currency = Currency.find(from.currency),
        value = from.value
    )

}
