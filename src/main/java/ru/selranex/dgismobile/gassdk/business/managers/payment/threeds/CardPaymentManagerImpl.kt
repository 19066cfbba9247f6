package ru.selranex.dgismobile.gassdk.business.managers.payment.threeds

import android.app.Activity
import com.github.kittinunf.result.Result
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import ru.selranex.dgismobile.gassdk.core.errors.NoInternetException
import ru.selranex.dgismobile.gassdk.core.models.payment.card.binding.CardBindingStatus
import ru.selranex.dgismobile.gassdk.core.models.payment.card.binding.CardBinding
import ru.selranex.dgismobile.gassdk.core.models.payment.card.threeds.ThreeDSCardPaymentRequest
import ru.selranex.dgismobile.gassdk.core.models.payment.card.threeds.ThreeDSCardPaymentResponse
import ru.selranex.dgismobile.gassdk.core.payment.BankCard
import ru.selranex.dgismobile.gassdk.core.payment.BankCardGenerator
import ru.selranex.dgismobile.gassdk.core.providers.config.SdkBuildConfigProvider
import ru.selranex.dgismobile.gassdk.core.repo.payment.PaymentRepo
import ru.selranex.dgismobile.gassdk.core.repo.userprofile.UserProfileRepo
import ru.prirario.mobile.payment.sdk.threeds.impl.Factory
import ru.prirario.mobile.payment.sdk.threeds.spec.ChallengeParameters
import ru.prirario.mobile.payment.sdk.threeds.spec.ChallengeStatusReceiver
import ru.prirario.mobile.payment.sdk.threeds.spec.CompletionEvent
import ru.prirario.mobile.payment.sdk.threeds.spec.ProtocolErrorEvent
import ru.prirario.mobile.payment.sdk.threeds.spec.RuntimeErrorEvent
import ru.prirario.mobile.payment.sdk.threeds.spec.ThreeDS2Service
import ru.prirario.mobile.payment.sdk.threeds.spec.Transaction
import ru.prirario.mobile.payment.sdk.threeds.spec.UiCustomization

/**
 * Defines all card payment and 3DS(v1, v2) logic.
 *
 * @property paymentRepo - payment repo for payment & 3DS requests
 * @property buildConfigProvider - provide build config (certificate)
 * @property cardPaymentResultDispatcher - events dispatcher helps communicate between layers
 * @property generator - cryptogram generator
 * @property userProfileRepo - user profile repo to bind card
 */
class CardPaymentManagerImpl(
    private val paymentRepo: PaymentRepo,
    private val buildConfigProvider: SdkBuildConfigProvider,
    private val cardPaymentResultDispatcher: CardPaymentResultDispatcher,
    private val generator: BankCardGenerator,
    private val userProfileRepo: UserProfileRepo
) : CardPaymentManager {

    /**
     * Api provider for 3DS v2 operations
     */
    private val factory by lazy { Factory() }

    /**
     * 3DS RBS key
     */
    private var key: String? = null

    /**
     * Instance for transaction processor
     */
    private var transaction: Transaction? = null

    /**
     * Main entry instance which provides all interactions with cpbc sdk
     */
    private var threeDS2Service: ThreeDS2Service = factory.newThreeDS2Service()

    /**
     * Closes transaction and clear all cpbc sdk data
     */
    private fun cleanup(
        activity: Activity,
        transaction: Transaction?,
        threeDS2Service: ThreeDS2Service
    ) {
        // The transaction was created by this service, so it is closed before the service is
        // cleaned up.
        transaction?.close()
        threeDS2Service.cleanup(activity)
    }

    /**
     * Fills [ChallengeParameters] with [paymentRepo] and [processFormResponse]
     *
     * @param paymentRepo response to createRequest3DS(v2) call
     * @param processFormResponse response to checkCard call
     *
     * @return final filled [ChallengeParameters]
     */
    private fun createChallengeParameters(
        paymentRepo: ThreeDSCardPaymentResponse,
        processFormResponse: ThreeDSCardPaymentResponse
    ): ChallengeParameters {
        val challengeParameters = factory.newChallengeParameters()
        // The ACS values come from the createRequestForThreeDS response.
        challengeParameters.setAcsTransactionID(paymentRepo.threeDSAcsTransactionId)
        challengeParameters.setAcsRefNumber(paymentRepo.threeDSAcsRefNumber)
        challengeParameters.setAcsSignedContent(paymentRepo.threeDSAcsSignedContent)
        // The server transaction id comes from the checkCard response, not from the ACS response.
        challengeParameters.set3DSServerTransactionID(processFormResponse.threeDSServerTransId)
        return challengeParameters
    }

    /**
     * Makes object with challenge result callback
     *
     * @param activity hosting view activity
     * @param bindingId just mdOrder which would be connected with binding
     * @param threeDSServerTransId unique transaction id for 3DS
     *
     * @return [ChallengeStatusReceiver] instance
     */
    private fun createChallengeStatusReceiver(
        activity: Activity,
        bindingId: String,
        threeDSServerTransId: String
    ): ChallengeStatusReceiver {
        // Every outcome ends with cleanup. It uses the manager's transaction and service fields as
        // they are when the callback runs.
        return object : ChallengeStatusReceiver {
            override fun cancelled() {
                cardPaymentResultDispatcher.tryEmit(CardPaymentResult.GeneralError)
                cleanup(activity, transaction, threeDS2Service)
            }

            override fun completed(completionEvent: CompletionEvent) {
                // A status other than "Y" or "N" emits no result, but cleanup still runs.
                when (completionEvent.transactionStatus) {
                    THREEDS_RESULT_POSITIVE -> cardPaymentResultDispatcher.tryEmit(
                        CardPaymentResult.ThreeDSV2Success(bindingId, threeDSServerTransId)
                    )
                    THREEDS_RESULT_NEGATIVE -> cardPaymentResultDispatcher.tryEmit(
                        CardPaymentResult.GeneralError
                    )
                }
                cleanup(activity, transaction, threeDS2Service)
            }

            override fun protocolError(protocolErrorEvent: ProtocolErrorEvent) {
                cardPaymentResultDispatcher.tryEmit(CardPaymentResult.GeneralError)
                cleanup(activity, transaction, threeDS2Service)
            }

            override fun runtimeError(runtimeErrorEvent: RuntimeErrorEvent) {
                cardPaymentResultDispatcher.tryEmit(CardPaymentResult.GeneralError)
                cleanup(activity, transaction, threeDS2Service)
            }

            override fun timedout() {
                cardPaymentResultDispatcher.tryEmit(CardPaymentResult.GeneralError)
                cleanup(activity, transaction, threeDS2Service)
            }
        }
    }

    /**
     * Detects if card type is version of 3DS
     *
     * @param activity hosting view activity
     * @param cryptogram unique data which secure user card data
     * @param holderName full holder name which displayed in card
     * @param bindingResult output binding data
     */
    private suspend fun detectCardType(
        activity: Activity,
        cryptogram: String,
        holderName: String,
        bindingResult: CardBinding
    ) {
        try {
            val payload = ThreeDSCardPaymentRequest(
                bindingResult.orderId,
                cryptogram,
                LANGUAGE,
                holderName
            )
            val processFormResponse = paymentRepo.checkCard(payload)
            // Branches are tried in order and the first match wins. A response matching none of
            // them emits no result.
            when {
                /*
                * Redirect without 3DS, poll binding status
                */
                processFormResponse.redirect != null &&
                    processFormResponse.bindingId != null -> pollCard(bindingResult)
                /*
                * 3DS version 1
                 */
                processFormResponse.acsUrl != null &&
                    processFormResponse.paReq != null &&
                    processFormResponse.termUrl != null -> cardPaymentResultDispatcher.tryEmit(
                    CardPaymentResult.ThreeDSV1Validation(processFormResponse)
                )
                /*
                * 3DS version 2
                 */
                processFormResponse.is3DSVer2 == true -> processThreeDSV2(
                    activity,
                    cryptogram,
                    bindingResult.orderId,
                    processFormResponse
                )
            }
        } catch (exception: Exception) {
            handleException(exception)
        }
    }

    /**
     * Handle exceptions depending on exception type
     *
     * @param exception instance of exception
     */
    private fun handleException(exception: Throwable) {
        // Cancellation is passed on to the caller. Only NoInternetException gets its own result.
        // Every other exception is reported as GeneralError.
        if (exception is CancellationException) {
            throw exception
        }
        if (exception is NoInternetException) {
            cardPaymentResultDispatcher.tryEmit(CardPaymentResult.NoInternetError)
        } else {
            cardPaymentResultDispatcher.tryEmit(CardPaymentResult.GeneralError)
        }
    }

    /**
     * Starts final CPBC 3DS(v2) flow. Result would be connected with binding id.
     * So after challenge form completed card would be polled.
     *
     * @param activity hosting view activity
     * @param transaction instance which provides challenge operation
     * @param challengeParameters required parameters for challenge operation
     * @param challengeStatusReceiver callback for challenge operation status
     */
    private fun openChallengeFlow(
        activity: Activity,
        transaction: Transaction?,
        challengeParameters: ChallengeParameters,
        challengeStatusReceiver: ChallengeStatusReceiver
    ) {
        // With no transaction there is nothing to close, so only the service is cleaned up after
        // reporting the error.
        if (transaction != null) {
            transaction.doChallenge(
                activity,
                challengeParameters,
                challengeStatusReceiver,
                CHALLENGE_TIMEOUT
            )
        } else {
            cardPaymentResultDispatcher.tryEmit(CardPaymentResult.GeneralError)
            threeDS2Service.cleanup(activity)
        }
    }

    /**
     * Initial logic for 3DS version 2.
     * Successful flow expects steps in that order:
     *
     * Initialize cpbc Factory objects in [ThreeDS2Service] -> [Transaction] -> challenge flow
     *
     * @param activity hosting view activity
     * @param cryptogram unique data which secure user card data
     * @param mdOrder order id of the binding
     * @param processFormResponse response from checkCard api
     */
    private suspend fun processThreeDSV2(
        activity: Activity,
        cryptogram: String,
        mdOrder: String,
        processFormResponse: ThreeDSCardPaymentResponse
    ) {
        try {
            // A fresh service is created for every attempt, and it must be initialized before
            // createTransaction is called on it.
            threeDS2Service = factory.newThreeDS2Service()
            val configParameters = factory.newConfigParameters()
            val uiCustomization: UiCustomization =
                factory.newUiCustomization(activity.applicationContext)
            threeDS2Service.initialize(
                activity.baseContext,
                configParameters,
                THREEDS_LANGUAGE,
                uiCustomization
            )

            // Only one transaction stays open: the previous one is closed before the field is
            // replaced.
            transaction?.close() // close previous transaction
            transaction = threeDS2Service.createTransaction(
                DIRECTORY_SERVER_ID,
                processFormResponse.threeDSSDKKey!!,
                MESSAGE_VERSION,
                buildConfigProvider.bankCardCertificate
            )
            // Throws if no transaction or request parameters came back, as does a missing
            // threeDSSDKKey above. Both end as GeneralError through the catch below.
            val authenticationRequestParameters = transaction!!.authenticationRequestParameters!!

            val payload = ThreeDSCardPaymentRequest(
                mdOrder,
                cryptogram,
                LANGUAGE,
                CARD_HOLDER,
                threeDSSDKEncData = authenticationRequestParameters.deviceData,
                threeDSSDKEphemPubKey = authenticationRequestParameters.sdkEphemeralPublicKey,
                threeDSSDKAppId = authenticationRequestParameters.sdkAppID,
                threeDSSDKTransId = authenticationRequestParameters.sdkTransactionID,
                threeDSServerTransId = processFormResponse.threeDSServerTransId,
                threeDSSDKReferenceNumber = authenticationRequestParameters.sdkReferenceNumber
            )
            // query RBS backend for required Challenge Parameters
            val paymentRepo = paymentRepo.createRequestForThreeDS(payload)
            val challengeParameters =
                createChallengeParameters(paymentRepo, processFormResponse)
            // The !! on threeDSServerTransId throws before the challenge opens if checkCard did
            // not return it.
            openChallengeFlow(
                activity = activity,
                transaction = transaction,
                challengeParameters = challengeParameters,
                challengeStatusReceiver = createChallengeStatusReceiver(
                    activity = activity,
                    bindingId = mdOrder,
                    threeDSServerTransId = processFormResponse.threeDSServerTransId!!
                )
            )
        } catch (exception: Exception) {
            cleanup(activity, transaction, threeDS2Service)
            transaction = null
            handleException(exception)
        }
    }

    /**
     * Requests public key with [paymentRepo]
     *
     * @return true if ok otherwise false
     */
    private suspend fun receiveKeys(): Boolean {
        // Returns false only after the error has been emitted, so callers must not emit another
        // one. A successful call may still leave key null.
        try {
            key = paymentRepo.requireKeys().keyValue
        } catch (exception: Exception) {
            handleException(exception)
            return false
        }
        return true
    }

    /**
     * Finish 3DSv2 logic
     *
     * @param bindingResult output binding data
     * @param threeDSServerTransId unique transaction id for 3DS
     */
    override suspend fun finishThreeDSv2(bindingResult: CardBinding, threeDSServerTransId: String) {
        try {
            val payload = paymentRepo.finishThreeDSV2(threeDSServerTransId)
            // Only errorCode 0 continues to card polling. Any other code ends the flow with
            // GeneralError.
            when (payload.errorCode) {
                0 -> pollCard(bindingResult)
                else -> cardPaymentResultDispatcher.tryEmit(CardPaymentResult.GeneralError)
            }
        } catch (exception: Exception) {
            handleException(exception)
        }
    }

    /**
     * Poll card binding with [userProfileRepo]
     *
     * @param bindingResult output binding data
     */
    override suspend fun pollCard(bindingResult: CardBinding) {
        try {
            val payload = userProfileRepo.pollCard(bindingResult.id)
            when (payload.status) {
                CardBindingStatus.Completed -> {
                    // A Completed status without a card is treated as a failure.
                    val card = payload.card
                    if (card != null) {
                        cardPaymentResultDispatcher.tryEmit(CardPaymentResult.CardAdded(card))
                    } else {
                        cardPaymentResultDispatcher.tryEmit(CardPaymentResult.GeneralError)
                    }
                }
                // Polling continues every CARD_POLLING_DELAY ms with no attempt limit in this
                // code. It stops only on Completed, Failed, Canceled or an exception.
                CardBindingStatus.Payment -> {
                    // wait CARD_POLLING_DELAY before the next poll
                    delay(CARD_POLLING_DELAY)
                    pollCard(bindingResult)
                }
                CardBindingStatus.Failed,
                CardBindingStatus.Canceled -> cardPaymentResultDispatcher.tryEmit(
                    CardPaymentResult.GeneralError
                )
            }
        } catch (exception: Exception) {
            handleException(exception)
        }
    }

    /**
     * Start binding logic
     * Successful flow expects steps in that order:
     *
     *       Generate Cryptogram -> {{ in case with 3DS processThreeDSV2(activity) or ThreeDSV1Validation(event) }} -> Poll Card
     *
     * @param activity hosting view activity
     * @param cardNumber card number, spaces are removed
     * @param expireDate month and year divided by [CARD_EXPIRE_DATE_DIVIDER]
     * @param cvv short validation card code, usually 3 digits
     */
    override suspend fun startBinding(
        activity: Activity,
        cardNumber: String,
        expireDate: String,
        cvv: String
    ) {
        try {
            val number = cardNumber.replace(" ", "")
            // Keeps the first 6 characters and everything from index 12 on, replacing indexes
            // 6..11 with six X's so the length is unchanged: "1234567890123456" becomes
            // "123456XXXXXX3456". A number shorter than 12 characters throws here and ends as
            // GeneralError through the catch below.
            val mask = number
                .replaceRange(
                    CARD_NUMBER_MASK_RANGE_START,
                    CARD_NUMBER_MASK_RANGE_END,
                    CARD_NUMBER_MASK_REPLACEMENT
                ).toString()
            // "12/25" splits into ["12", "25"], read later as month 12 and year 25. A value
            // without the divider or with non-digits throws on indexing or toInt and is reported
            // as GeneralError.
            val cardExpiredDateTime = expireDate.split(CARD_EXPIRE_DATE_DIVIDER)
            val isKeyReceived = receiveKeys()
            // receiveKeys has already emitted an error when it returns false. An error is emitted
            // here only when the request succeeded but returned no key, so a failure is never
            // reported twice.
            if (key == null) {
                if (isKeyReceived) {
                    cardPaymentResultDispatcher.tryEmit(CardPaymentResult.GeneralError)
                }
                return
            }
            val bindingResult =
                /*
                * Create(:= bind) request to backend side and give all necessary data for
                *
                * cardNumber -> only masked data (numbers which are not needed on backend side)
                * expiredMonth -> month value which related with `user bank card`
                * expiredYear -> year value which related with `user bank card`
                *
                 */
                userProfileRepo.bindCard(
                    BankCard(
                        number = mask,
                        expireDate = expireDate,
                        expireMonth = cardExpiredDateTime[0].toInt(),
                        expireYear = cardExpiredDateTime[1].toInt(),
                        code = cvv,
                        holder = CARD_HOLDER
                    )
                )
            // Listeners get the binding before the cryptogram step, so they receive it even if a
            // later step fails.
            cardPaymentResultDispatcher.tryEmit(CardPaymentResult.BindingCompleted(bindingResult))
            /*
            * Generate cryptogram which contains all card data
             */
            val cryptogramResult = Result.of<String, Exception> {
                generator.generateCardCryptogram(
                    card = BankCard(
                        number = number,
                        expireDate = expireDate,
                        expireMonth = cardExpiredDateTime[0].toInt(),
                        expireYear = cardExpiredDateTime[1].toInt(),
                        code = cvv,
                        holder = CARD_HOLDER
                    ),
                    publicKey = key!!,
                    data = bindingResult.orderId
                )
            }
            // Every result other than Success ends the flow with GeneralError.
            when (cryptogramResult) {
                is Result.Success<String> -> detectCardType(
                    activity,
                    cryptogramResult.value,
                    CARD_HOLDER,
                    bindingResult
                )
                is Result.Failure<Exception> -> cardPaymentResultDispatcher.tryEmit(CardPaymentResult.GeneralError)
                else -> cardPaymentResultDispatcher.tryEmit(CardPaymentResult.GeneralError)
            }
        } catch (exception: Exception) {
            handleException(exception)
        }
    }

    companion object {
        private const val LANGUAGE = "RU" // preferred language (note ISO 639-1 language codes)
        private const val MESSAGE_VERSION = "2.1.0" // protocol version
        private const val DIRECTORY_SERVER_ID = "F000000000"
        /**
         * Compared against CompletionEvent.transactionStatus. Only these two values lead to an
         * emitted result.
         */
        private const val THREEDS_RESULT_POSITIVE = "Y"
        private const val THREEDS_RESULT_NEGATIVE = "N"
        private const val THREEDS_LANGUAGE = "ru-RU"
        /**
         * Passed to doChallenge as its timeout argument.
         */
        private const val CHALLENGE_TIMEOUT = 5
        /**
         * The mask covers indexes 6 to 11, since the end index is exclusive. That is six
         * characters, matching the six X's of CARD_NUMBER_MASK_REPLACEMENT.
         */
        private const val CARD_NUMBER_MASK_RANGE_START = 6
        private const val CARD_NUMBER_MASK_RANGE_END = 12
        private const val CARD_NUMBER_MASK_REPLACEMENT = "XXXXXX"
        /**
         * 5000 ms, so one poll every 5 seconds while the status stays Payment.
         */
        private const val CARD_POLLING_DELAY = 5000L
        private const val CARD_EXPIRE_DATE_DIVIDER = "/"
        /**
         * This fixed name is sent as the holder in both the cryptogram and the 3DS v2 request, not
         * a name entered by the user.
         */
        private const val CARD_HOLDER = "CARD HOLDER"
    }
}
