/*
 * Builds the network request object for an order's client part from the client model, passing only
 * its email to the request constructor.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.order

import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderClient
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.dto.order.GasOrderRequestClientApi

object GasOrderClientToApi : Mapper<GasOrderClient, GasOrderRequestClientApi> {

    override fun map(from: GasOrderClient): GasOrderRequestClientApi =
        GasOrderRequestClientApi(
            from.email
        )

}
