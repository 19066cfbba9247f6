/*
 * Unwraps a GasOrderResponse envelope and maps its order field through GasOrderFromApi, so both
 * paths yield the same GasOrder.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.order

import ru.selranex.dgismobile.gassdk.core.models.order.GasOrder
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.v1.gasorder.GasOrderResponse

object GasOrderFromResponse :
    Mapper<GasOrderResponse, GasOrder> {

    override fun map(from: GasOrderResponse) = GasOrderFromApi.map(from.order)
}
