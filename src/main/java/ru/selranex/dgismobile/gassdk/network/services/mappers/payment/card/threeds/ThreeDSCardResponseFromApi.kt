/*
 * Copies a 3-D Secure card payment response from the API DTO into the core
 * ThreeDSCardPaymentResponse, one field to the same-named field, with no conversion or defaults.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.payment.card.threeds

import ru.selranex.dgismobile.gassdk.core.models.payment.card.threeds.ThreeDSCardPaymentResponse
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.dto.payment.card.threeds.ThreeDSCardPaymentResponseApi

object ThreeDSCardResponseFromApi : Mapper<ThreeDSCardPaymentResponseApi, ThreeDSCardPaymentResponse> {

    override fun map(from: ThreeDSCardPaymentResponseApi): ThreeDSCardPaymentResponse {
        // The result holds the threeDS* fields together with acsUrl, paReq and termUrl, plus
        // redirect, bindingId and the error fields. The mapper does not choose between these sets.
        // It copies is3DSVer2 as received, so any nulls in the DTO stay null here.
        return ThreeDSCardPaymentResponse(
            is3DSVer2 = from.is3DSVer2,
            threeDSServerTransId = from.threeDSServerTransId,
            threeDSSDKKey = from.threeDSSDKKey,
            threeDSAcsTransactionId = from.threeDSAcsTransactionId,
            threeDSAcsRefNumber = from.threeDSAcsRefNumber,
            threeDSAcsSignedContent = from.threeDSAcsSignedContent,
            threeDSDsTransID = from.threeDSDsTransID,
            acsUrl = from.acsUrl,
            paReq = from.paReq,
            termUrl = from.termUrl,
            redirect = from.redirect,
            bindingId = from.bindingId,
            errorCode = from.errorCode,
            error = from.error,
            info = from.info
        )
    }

}
