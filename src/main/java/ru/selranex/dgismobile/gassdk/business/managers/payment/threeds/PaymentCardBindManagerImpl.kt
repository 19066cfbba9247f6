/*
 * Wraps the card-binding calls of UserProfileRepo so callers get sealed result values instead of
 * exceptions. getCardBindingUrl sends returnUrl and failUrl to the repo, and both are built from
 * NetworkConfig.baseUrl on each read. pollCard asks the repo for the card by binding id. Both
 * methods catch Exception and turn NoInternetException into NoInternetError and anything else into
 * GeneralError.
 */
package ru.selranex.dgismobile.gassdk.business.managers.payment.threeds

import ru.selranex.dgismobile.gassdk.core.errors.NoInternetException
import ru.selranex.dgismobile.gassdk.core.network.config.NetworkConfig
import ru.selranex.dgismobile.gassdk.core.repo.userprofile.UserProfileRepo

class PaymentCardBindManagerImpl(
    private val userProfileRepo: UserProfileRepo,
    private val config: NetworkConfig,
) : PaymentCardBindManager {

    /**
     * Used by pollCard. getCardBindingUrl repeats the same mapping inline because it returns
     * PaymentUrlResult errors instead.
     */
    private fun handleException(e: Throwable): PaymentCardBindResult.Error {
        return when (e) {
            is NoInternetException -> PaymentCardBindResult.Error.NoInternetError
            else -> PaymentCardBindResult.Error.GeneralError
        }
    }

    override suspend fun getCardBindingUrl(): PaymentUrlResult {
        return try {
            val url = userProfileRepo.getCardBindingUrl(returnUrl, failUrl)
            PaymentUrlResult.Success(url)
        } catch (e: Exception) {
            when (e) {
                is NoInternetException -> PaymentUrlResult.Error.NoInternetError
                else -> PaymentUrlResult.Error.GeneralError
            }
        }
    }

    /**
     * Plain concatenation with no separator added, so a baseUrl of "x/" gives
     * "x/zapravki/payment/fail".
     */
    override val failUrl: String
        get() = "${config.baseUrl}$FAIL_URL_ENDING"

    override val returnUrl: String
        get() = "${config.baseUrl}$RETURN_URL_ENDING"

    /**
     * Returns only Success or an Error, and never ThreeDSV1Validation.
     */
    override suspend fun pollCard(bindingId: String): PaymentCardBindResult {
        return try {
            val card = userProfileRepo.pollPaymentCard(bindingId)
            PaymentCardBindResult.Success(card)
        } catch (e: Exception) {
            handleException(e)
        }
    }

    private companion object {
        const val RETURN_URL_ENDING = "zapravki/payment/success"

        const val FAIL_URL_ENDING = "zapravki/payment/fail"
    }
}
