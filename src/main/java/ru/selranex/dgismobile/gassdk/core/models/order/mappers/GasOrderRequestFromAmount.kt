/*
 * Converts a GasOrderAmount into a GasOrderRequest by keeping its type and carrying over only the
 * quantity that this type selects.
 */
package ru.selranex.dgismobile.gassdk.core.models.order.mappers

import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderRequest
import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderRequestType
import ru.selranex.dgismobile.gassdk.core.models.order.amount.GasOrderAmount
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper

object GasOrderRequestFromAmount : Mapper<GasOrderAmount, GasOrderRequest> {
    override fun map(from: GasOrderAmount): GasOrderRequest {
        // Any type other than MONEY takes litres, so money 500, litres 20 and type LITRES give
        // amount 20.
        val value = if (from.type == GasOrderRequestType.MONEY) from.money else from.litres

        return GasOrderRequest(
            type = from.type,
            amount = value,
        )
    }
}
