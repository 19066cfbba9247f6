/*
 * Turns a calculate request into the discounts request body, reusing the payment mapper for pay
 * data and wrapping the requested greenSpasibo discount.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.order

import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderCalculateRequest
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.dto.order.GasOrderDiscountsApi
import ru.selranex.dgismobile.gassdk.network.services.dto.order.GasOrderDiscountsRequestApi

object GasOrderDiscountsRequestToApi : Mapper<GasOrderCalculateRequest, GasOrderDiscountsRequestApi> {

    /**
     * Reads only paymentVariant and discounts.greenSpasibo, so other request fields are not sent.
     */
    override fun map(from: GasOrderCalculateRequest) = GasOrderDiscountsRequestApi(
        payData = GasOrderCalculatePaymentRequestFromApi.map(from.paymentVariant),
        discounts = GasOrderDiscountsApi(from.discounts.greenSpasibo)
    )
}
