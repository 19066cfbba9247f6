/*
 * Builds Google Pay wallet requests from the injected PaymentConfig and sends them through one
 * Play services payments client. createGoogleConfig builds a GooglePayConfig with one card method.
 * Both the payment flow and the readiness check encode that config with the shared Json and parse
 * it into the matching wallet request. Payment hands its task to the activity, while the readiness
 * check suspends until its task completes.
 */
package ru.selranex.dgismobile.gassdk.business.managers.payment.googlepay

import android.app.Activity
import android.content.Context
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.json.Json
import com.github.kittinunf.result.getOrElse
import com.github.kittinunf.result.Result as Outcome
import ru.selranex.dgismobile.gassdk.core.network.config.EnvironmentType
import ru.selranex.dgismobile.gassdk.core.payment.PaymentConfig

class GooglePayManagerImpl(
    private val context: Context,
    private val paymentConfig: PaymentConfig,
    private val json: Json
) : GooglePayManager {

    /**
     * Built on first use and reused afterwards. Only EnvironmentType.PROD selects production, and
     * every other environment value selects the test environment.
     */
    private val paymentsClient: PaymentsClient by lazy {
        val walletOptions =
            Wallet.WalletOptions.Builder()
                .setEnvironment(
                    if (paymentConfig.environmentType == EnvironmentType.PROD) {
                        WalletConstants.ENVIRONMENT_PRODUCTION
                    } else {
                        WalletConstants.ENVIRONMENT_TEST
                    }
                )
                .build()
        Wallet.getPaymentsClient(context, walletOptions)
    }

    /**
     * Tokenization uses the gateway merchant id from PaymentConfig. Merchant info and API version
     * 2.0 come from the GooglePayConfig defaults.
     */
    override fun createGoogleConfig(money: Double): GooglePayConfig {
        val tokenizationSpecification =
            TokenizationSpecification(
                parameters = PaymentParameters(gatewayMerchantId = paymentConfig.googlePayMerchantId)
            )
        val baseCardPaymentMethod = BaseCardPaymentMethod(tokenizationSpecification)
        // The amount is sent as Kotlin's Double text, so 150.5 becomes "150.5".
        val transactionInfo = TransactionInfo(money.toString())
        val allowedPaymentMethod = listOf(baseCardPaymentMethod)
        return GooglePayConfig(transactionInfo, allowedPaymentMethod)
    }

    override fun createPaymentRequest(activity: Activity, money: Double, requestCode: Int) {
        val requestJson = createGoogleConfig(money)
        val request =
            PaymentDataRequest.fromJson(
                json.encodeToString(GooglePayConfig.serializer(), requestJson)
            )
        // The Json instance must emit the default-valued fields, such as apiVersion, for the
        // wallet parser to receive them.
        val task = paymentsClient.loadPaymentData(request)

        // The outcome reaches the activity's onActivityResult under requestCode, so the caller
        // must handle that code there.
        AutoResolveHelper.resolveTask(task, activity, requestCode)
    }

    /**
     * Any amount gives a valid readiness config, so the fixed default amount is enough.
     */
    override suspend fun isGooglePayAvailable(): Boolean = suspendCancellableCoroutine { continuation ->
        val requestJson = createGoogleConfig(DEFAULT_MONEY_VALUE)

        val request =
            IsReadyToPayRequest.fromJson(
                json.encodeToString(GooglePayConfig.serializer(), requestJson)
            )
        val task = paymentsClient.isReadyToPay(request)
        task.addOnCompleteListener { completedTask ->
            // Exceptions become a failed result; other throwables propagate.
            val result = try {
                // getResult throws ApiException when the task failed. The !! throws when the
                // result is null, and both cases fall into the catch as Exceptions.
                Outcome.success(completedTask.getResult(ApiException::class.java)!!)
            } catch (e: Throwable) {
                if (e !is Exception) {
                    throw e
                }
                Outcome.error(e)
            }
            // The caller always gets a boolean: a failed or null check resolves to false, never to
            // an exception.
            continuation.resumeWith(Result.success(result.getOrElse { false }))
        }
    }

    companion object {
        /**
         * Used only by the readiness check.
         */
        private const val DEFAULT_MONEY_VALUE = 1.0
    }
}
