/*
 * Maps the response that finishes a 3-D Secure version 2 flow into the core
 * ThreeDSV2FinishResponse, copying the redirect and the error fields as received.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.payment.card.threeds

import ru.selranex.dgismobile.gassdk.core.models.payment.card.threeds.ThreeDSV2FinishResponse
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.dto.payment.card.threeds.ThreeDSV2FinishResponseApi

object ThreeDSFinishResponseFromApi : Mapper<ThreeDSV2FinishResponseApi, ThreeDSV2FinishResponse> {

    override fun map(from: ThreeDSV2FinishResponseApi): ThreeDSV2FinishResponse {
        // This result has only redirect, errorCode, error and info, so it carries no card or
        // binding data.
        return ThreeDSV2FinishResponse(
            redirect = from.redirect,
            errorCode = from.errorCode,
            error = from.error,
            info = from.info
        )
    }

}
