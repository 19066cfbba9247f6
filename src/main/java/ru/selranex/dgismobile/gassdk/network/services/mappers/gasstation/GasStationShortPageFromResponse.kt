/*
 * Converts a paged GasStationShortPageResponse into GasStationShortPage, keeping the total and
 * mapping each item with GasStationShortFromResponse.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.gasstation

import ru.selranex.dgismobile.gassdk.core.models.gasstation.GasStationShortPage
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.v1.gasstation.GasStationShortPageResponse

object GasStationShortPageFromResponse : Mapper<GasStationShortPageResponse, GasStationShortPage> {
    /**
     * total is copied from the response rather than counted from items, so it need not equal the
     * size of this page's list.
     */
    override fun map(from: GasStationShortPageResponse): GasStationShortPage = with(from) {
        GasStationShortPage(
            total = total,
            items = GasStationShortFromResponse.map(items)
        )
    }
}
