/*
 * Copies the client's email and app instance id into the request DTO field for field, with no
 * checks on either value.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.order

import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderRequestClient
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.dto.order.GasOrderRequestClientApi

object GasOrderRequestClientToApi :
    Mapper<GasOrderRequestClient, GasOrderRequestClientApi> {

    override fun map(from: GasOrderRequestClient) = GasOrderRequestClientApi(
        email = from.email,
        appInstanceId = from.appInstanceId,
    )
}
