/*
 * Works out which payment options to offer and pulls the Google Pay token out of a payment result.
 * getPaymentVariants turns the requested types into variants, and its list can be passed to
 * getDefaultPaymentVariant. SberPay is added without any check, while Google Pay is added only
 * when googlePayManager reports it as available.
 */
package ru.selranex.dgismobile.gassdk.business.managers.payment

import android.content.Context
import android.util.Base64
import org.json.JSONObject
import ru.selranex.dgismobile.gassdk.business.managers.payment.googlepay.GooglePayManager
import ru.selranex.dgismobile.gassdk.business.utils.extensions.isPackageInstalled
import ru.selranex.dgismobile.gassdk.core.managers.payment.PaymentManager
import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentType
import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentVariant

class PaymentManagerImpl(
    private val ctx: Context,
    private val googlePayManager: GooglePayManager
) : PaymentManager {

    private companion object {
        const val SBERBANK_MOBILE_PACKAGE_NAME = "ru.sberbankmobile"
    }

    override fun isSberBankAppInstalled(): Boolean {
        return ctx.isPackageInstalled(SBERBANK_MOBILE_PACKAGE_NAME)
    }

    /**
     * The output keeps the order of paymentTypes, so a type that appears twice gives two variants,
     * and any other type is left out.
     */
    override suspend fun getPaymentVariants(paymentTypes: List<PaymentType>): List<PaymentVariant> {
        val paymentVariants = mutableListOf<PaymentVariant>()
        for (paymentType in paymentTypes) {
            when (paymentType) {
                PaymentType.SBER_PAY -> paymentVariants.add(PaymentVariant.SberPay())
                PaymentType.GOOGLE_PAY -> if (googlePayManager.isGooglePayAvailable()) {
                    paymentVariants.add(PaymentVariant.GooglePay())
                }
                else -> Unit
            }
        }
        return paymentVariants
    }

    override fun getDefaultPaymentVariant(paymentVariants: List<PaymentVariant>): PaymentVariant {
        // Prefers Google Pay; for an empty list or one without Google Pay it returns a new SberPay
        // variant, whether or not SberPay was offered.
        return paymentVariants.find { it is PaymentVariant.GooglePay } ?: PaymentVariant.SberPay()
    }

    /**
     * paymentData must have paymentMethodData.tokenizationData.token, or org.json throws
     * JSONException; the token's UTF-8 bytes are Base64-encoded with NO_WRAP, so the result has no
     * line breaks.
     */
    override fun getGooglePlayToken(paymentData: String): String {
        val token = JSONObject(paymentData)
            .getJSONObject("paymentMethodData")
            .getJSONObject("tokenizationData")
            .getString("token")
        return Base64.encodeToString(token.toByteArray(), Base64.NO_WRAP)
    }
}
