/*
 * Converts a page of short gas orders from the network response into the core GasOrderShortPage.
 * The total is copied as received, and the item list is converted through GasOrderShortFromApi.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.order

import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderShortPage
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.v1.gasorder.GasOrderShortPageResponse

object GasOrderShortPageFromResponse : Mapper<GasOrderShortPageResponse, GasOrderShortPage> {

    override fun map(from: GasOrderShortPageResponse): GasOrderShortPage {
        return GasOrderShortPage(
            total = from.total,
            items = GasOrderShortFromApi.map(from.items.map { it })
        )
    }

}
