/*
 * Serves card payment and 3-D Secure requests as a repository by handing each one to the injected
 * network service, with no caching, mapping or state of its own.
 */
package ru.selranex.dgismobile.gassdk.repo.payment

import ru.selranex.dgismobile.gassdk.core.models.payment.card.threeds.ThreeDSCardPaymentRequest
import ru.selranex.dgismobile.gassdk.core.models.payment.card.threeds.ThreeDSCardPaymentResponse
import ru.selranex.dgismobile.gassdk.core.models.payment.card.threeds.ThreeDSKeysResponse
import ru.selranex.dgismobile.gassdk.core.models.payment.card.threeds.ThreeDSV2FinishResponse
import ru.selranex.dgismobile.gassdk.core.network.services.cardpayment.CardPaymentNetworkService
import ru.selranex.dgismobile.gassdk.core.repo.payment.PaymentRepo

/**
 * Interface delegation forwards any CardPaymentNetworkService member not overridden below to the
 * same service instance, so one object serves callers of either interface.
 */
class PaymentRepoImpl(
    private val cardPaymentNetworkService: CardPaymentNetworkService,
) : PaymentRepo, CardPaymentNetworkService by cardPaymentNetworkService {

    /**
     * Each override suspends in the caller's coroutine until the service returns, and passes its
     * result or exception through unchanged.
     */
    override suspend fun checkCard(request: ThreeDSCardPaymentRequest): ThreeDSCardPaymentResponse =
        cardPaymentNetworkService.checkCard(request)

    override suspend fun createRequestForThreeDS(request: ThreeDSCardPaymentRequest): ThreeDSCardPaymentResponse =
        cardPaymentNetworkService.createRequestForThreeDS(request)

    /**
     * The transaction id is forwarded exactly as given, with no check here.
     */
    override suspend fun finishThreeDSV2(threeDSServerTransId: String): ThreeDSV2FinishResponse =
        cardPaymentNetworkService.finishThreeDSV2(threeDSServerTransId)

    override suspend fun requireKeys(): ThreeDSKeysResponse =
        cardPaymentNetworkService.requireKeys()
}
