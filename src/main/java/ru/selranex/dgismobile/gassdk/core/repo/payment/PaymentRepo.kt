/*
 * Declares suspending calls for 3-D Secure card payments: fetching keys, creating a 3DS payment
 * request, finishing a version 2 flow by its server transaction id, and checking a card.
 */
package ru.selranex.dgismobile.gassdk.core.repo.payment

import ru.selranex.dgismobile.gassdk.core.models.payment.card.threeds.ThreeDSCardPaymentRequest
import ru.selranex.dgismobile.gassdk.core.models.payment.card.threeds.ThreeDSCardPaymentResponse
import ru.selranex.dgismobile.gassdk.core.models.payment.card.threeds.ThreeDSKeysResponse
import ru.selranex.dgismobile.gassdk.core.models.payment.card.threeds.ThreeDSV2FinishResponse

interface PaymentRepo {

    suspend fun requireKeys(): ThreeDSKeysResponse

    suspend fun createRequestForThreeDS(
        request: ThreeDSCardPaymentRequest,
    ): ThreeDSCardPaymentResponse

    suspend fun finishThreeDSV2(
        threeDSServerTransId: String,
    ): ThreeDSV2FinishResponse

    /**
     * Takes the same request type and returns the same response type as createRequestForThreeDS.
     */
    suspend fun checkCard(request: ThreeDSCardPaymentRequest): ThreeDSCardPaymentResponse
}
