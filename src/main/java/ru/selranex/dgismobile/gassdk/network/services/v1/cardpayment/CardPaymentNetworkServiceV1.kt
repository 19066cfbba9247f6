/*
 * Implements the core card payment network service on top of CardPaymentApiV1. Each method calls
 * one endpoint, maps the DTO to a core model and runs inside errorHandler.handleError. Three of
 * the four methods also check the mapped response and throw SberPaymentException when its error
 * field is set, so a failure reported by the gateway comes back as an exception rather than as a
 * normal result. checkCard and createRequestForThreeDS share the same form endpoint and differ
 * only in which 3DS values they send.
 */
package ru.selranex.dgismobile.gassdk.network.services.v1.cardpayment

import ru.selranex.dgismobile.gassdk.core.errors.ErrorHandler
import ru.selranex.dgismobile.gassdk.core.errors.payment.SberPaymentException
import ru.selranex.dgismobile.gassdk.core.models.payment.card.threeds.ThreeDSCardPaymentRequest
import ru.selranex.dgismobile.gassdk.core.models.payment.card.threeds.ThreeDSCardPaymentResponse
import ru.selranex.dgismobile.gassdk.core.models.payment.card.threeds.ThreeDSKeysResponse
import ru.selranex.dgismobile.gassdk.core.models.payment.card.threeds.ThreeDSV2FinishResponse
import ru.selranex.dgismobile.gassdk.core.network.services.cardpayment.CardPaymentNetworkService
import ru.selranex.dgismobile.gassdk.network.services.mappers.payment.card.threeds.ThreeDSCardResponseFromApi
import ru.selranex.dgismobile.gassdk.network.services.mappers.payment.card.threeds.ThreeDSFinishResponseFromApi
import ru.selranex.dgismobile.gassdk.network.services.mappers.payment.card.threeds.ThreeDSKeysResponseFromApi

/**
 * Сущность для взаимодействия с платежным шлюзом.
 */
class CardPaymentNetworkServiceV1 constructor(
    private val paymentApiV1: CardPaymentApiV1,
    private val errorHandler: ErrorHandler
) : CardPaymentNetworkService {

    /**
     * Unlike the other methods, this one does not check the mapped keys response for an error
     * field.
     */
    override suspend fun requireKeys(): ThreeDSKeysResponse {
        return errorHandler.handleError {
            paymentApiV1
                .requireKeys()
                .let(ThreeDSKeysResponseFromApi::map)
        }
    }

    /**
     * Sends only the order, token, language and text, with threeDSSDK fixed to true and
     * bindingNotNeeded to false. All 3DS data is null, so Retrofit omits those fields from the
     * form.
     */
    override suspend fun checkCard(request: ThreeDSCardPaymentRequest): ThreeDSCardPaymentResponse {
        return errorHandler.handleError {
            paymentApiV1
                .threeDSPayment(
                    mdOrder = request.mdOrder,
                    seToken = request.seToken,
                    language = request.language,
                    text = request.text,
                    threeDSSDK = true,
                    bindingNotNeeded = false,
                    threeDSSDKEncData = null,
                    threeDSSDKEphemPubKey = null,
                    threeDSSDKAppId = null,
                    threeDSSDKTransId = null,
                    threeDSServerTransId = null,
                    threeDSSDKReferenceNumber = null
                )
                .let(ThreeDSCardResponseFromApi::map)
                .let {
                    // The throw happens inside the handleError block, so the exception passes
                    // through that handler like a failed call.
                    if (it.error != null) throw SberPaymentException(it.errorCode, it.error)
                    it
                }
        }
    }

    /**
     * Passes every field of the request through unchanged, including threeDSSDK and
     * bindingNotNeeded, which checkCard fixes to true and false.
     */
    override suspend fun createRequestForThreeDS(request: ThreeDSCardPaymentRequest): ThreeDSCardPaymentResponse {
        return errorHandler.handleError {
            paymentApiV1
                .threeDSPayment(
                    mdOrder = request.mdOrder,
                    seToken = request.seToken,
                    language = request.language,
                    text = request.text,
                    threeDSSDK = request.threeDSSDK,
                    bindingNotNeeded = request.bindingNotNeeded,
                    threeDSSDKEncData = request.threeDSSDKEncData,
                    threeDSSDKEphemPubKey = request.threeDSSDKEphemPubKey,
                    threeDSSDKAppId = request.threeDSSDKAppId,
                    threeDSSDKTransId = request.threeDSSDKTransId,
                    threeDSServerTransId = request.threeDSServerTransId,
                    threeDSSDKReferenceNumber = request.threeDSSDKReferenceNumber
                )
                .let(ThreeDSCardResponseFromApi::map)
                .let {
                    // Same rule as in checkCard: a non-null error becomes SberPaymentException,
                    // which carries errorCode and the error text.
                    if (it.error != null) throw SberPaymentException(it.errorCode, it.error)
                    it
                }
        }
    }

    override suspend fun finishThreeDSV2(threeDSServerTransId: String): ThreeDSV2FinishResponse {
        return errorHandler.handleError {
            paymentApiV1
                .finishThreeDSV2(threeDSServerTransId)
                .let(ThreeDSFinishResponseFromApi::map)
                .let {
                    // Here the exception text comes from info, while error only decides whether to
                    // throw.
                    if (it.error != null) throw SberPaymentException(it.errorCode, it.info)
                    it
                }
        }
    }
}
