/*
 * Connects native code to the Crossover payments SDK. Native code calls initializeSdk, pay or
 * showOrders. Each result goes back through an external function that carries nativePtr. The
 * Activity comes from native via getActivity and SDK calls are posted to its UI thread. An
 * exception while a call is being prepared is reported to native as a failure.
 */
package ru.selranex.crossover

import android.app.Activity

import modern.payments.crossoversdk.CrossoverSdk
import modern.payments.crossoversdk.api.COCallback
import modern.payments.crossoversdk.api.COEnvironment
import modern.payments.crossoversdk.api.COFeature
import modern.payments.crossoversdk.api.COInitializationResult
import modern.payments.crossoversdk.api.COOrdersRequest
import modern.payments.crossoversdk.api.COOrdersResult
import modern.payments.crossoversdk.api.COOrdersState
import modern.payments.crossoversdk.api.COPaymentRequest
import modern.payments.crossoversdk.api.COPaymentResult
import modern.payments.crossoversdk.api.COPaymentState
import modern.payments.crossoversdk.api.COResult
import modern.payments.crossoversdk.api.COSdkTypeface
import modern.payments.crossoversdk.api.CoSdkSetupConfig

import ru.selranex.dgismobile.R

import ru.selranex.logging.Log

/**
 * Volatile because SDK callbacks read the pointer when a result arrives, possibly on a thread
 * other than the one calling cppDestroyed.
 */
class CrossoverClient(@Volatile private var nativePtr: Long) {

    /**
     * Native code receives the explicit code values, not the ordinals, via paymentFinished.
     */
    enum class PaymentStatus(val code: Int) {
        SUCCESS(0), ERROR(1), CANCEL(2)
    }

    enum class OrderStatus(val code: Int) {
        SUCCESS(0), ERROR(1), CANCEL(2)
    }

    /**
     * After this, callbacks still pending pass 0 to native instead of the old pointer.
     */
    fun cppDestroyed() {
        nativePtr = 0
    }

    /**
     * Exceptions caught here are only logged and never reach native. These include a null Activity
     * and, when already on the UI thread (where runOnUiThread runs the runnable at once), errors
     * thrown by the SDK call itself.
     */
    private fun runOnMainThread(runnable: Runnable) {
        runCatching {
            getActivity()!!.runOnUiThread(runnable)
        }.onFailure { e ->
            Log.e(TAG, "CrossoverClient.runOnMainThread exception: ", e)
        }
    }

    /**
     * Sets up the production environment with bundled fonts and no extra order types; the outcome
     * arrives later in the lambda and is forwarded to native.
     */
    fun initializeSdk() {
        Log.d(TAG, "Initializing Crossover SDK...")
        runCatching {
            // A null Activity throws here and ends in onFailure, which reports
            // initializationFailed.
            val activity = requireNotNull(getActivity())
            val removePanel = false
            val orderTypes = emptyList<COFeature>()
            val regularFont = activity.resources.getFont(R.font.sb_sans_text_regular)
            val semiboldFont = activity.resources.getFont(R.font.sb_sans_text_semibold)
            val sdkTypeface = COSdkTypeface(regularFont, semiboldFont)
            val config = CoSdkSetupConfig(
                activity,
                COEnvironment.PROD,
                removePanel,
                orderTypes,
                sdkTypeface
            ) { initializationResult ->
                when (initializationResult) {
                    COInitializationResult.Success -> {
                        Log.d(TAG, "Crossover SDK initialization finished")
                        initializationFinished(nativePtr)
                    }
                    is COInitializationResult.Fail -> {
                        Log.e(TAG, "Crossover SDK initialization failed: $initializationResult")
                        initializationFailed(nativePtr)
                    }
                }
            }

            // Missing font resources or a null Activity fail before this post and are reported
            // through onFailure below.
            runOnMainThread { CrossoverSdk.getInstance().initialize(config) }
        }.onFailure { e ->
            Log.e(TAG, "Crossover SDK initialization failed: ", e)
            initializationFailed(nativePtr)
        }
    }

    fun pay(branchId: String, clientId: String, sessionId: String) {
        Log.d(TAG, "Initiating Crossover payment...")
        // As with initialization, a failure here is reported to native as an error.
        runCatching {
            val activity = requireNotNull(getActivity())
            // A blank clientId becomes null, so "  " is sent as absent while "42" is passed
            // through.
            val request = COPaymentRequest(
                apiKey = activity.getString(R.string.crossover_key),
                branchId = branchId,
                packageName = activity.packageName,
                clientId = clientId.takeIf { it.isNotBlank() },
                sessionId = sessionId
            )
            val paymentCallback = object : COCallback {
                override fun onResult(result: COResult) {
                    Log.d(TAG, "Crossover payment finished: $result")
                    // Only COPaymentResult reaches native; any other result type produces no
                    // paymentFinished call.
                    when (result) {
                        is COPaymentResult -> {
                            val status = when (result.state) {
                                COPaymentState.Success -> PaymentStatus.SUCCESS.code
                                COPaymentState.Cancel -> PaymentStatus.CANCEL.code
                                is COPaymentState.Error -> PaymentStatus.ERROR.code
                            }
                            // Shadows the parameter: native receives the SDK's localSessionId, not
                            // the sessionId passed in, and an empty string when it is missing, as
                            // on local failure.
                            val sessionId = result.localSessionId ?: ""
                            paymentFinished(nativePtr, status, sessionId)
                        }
                        else -> {
                            // ignore
                        }
                    }
                }
            }
            runOnMainThread { CrossoverSdk.getInstance().pay(activity, request, paymentCallback) }
        }.onFailure { e ->
            Log.e(TAG, "Crossover payment failed: ", e)
            paymentFinished(nativePtr, PaymentStatus.ERROR.code, "")
        }
    }

    /**
     * Works like pay without branch, client or session; results go to orderFinished with
     * OrderStatus codes.
     */
    fun showOrders() {
        Log.d(TAG, "Showing Crossover orders...")
        // As with pay, a failure here is reported to native as an error.
        runCatching {
            val activity = requireNotNull(getActivity())
            val request = COOrdersRequest(
                apiKey = activity.getString(R.string.crossover_key),
                packageName = activity.packageName
            )
            val ordersCallback = object : COCallback {
                override fun onResult(result: COResult) {
                    Log.d(TAG, "Crossover orders shown: $result")
                    when (result) {
                        is COOrdersResult -> {
                            val status = when (result.state) {
                                COOrdersState.Success -> OrderStatus.SUCCESS.code
                                COOrdersState.Cancel -> OrderStatus.CANCEL.code
                                is COOrdersState.Error -> OrderStatus.ERROR.code
                            }
                            val sessionId = result.localSessionId ?: ""
                            orderFinished(nativePtr, status, sessionId)
                        }
                        else -> {
                            // ignore
                        }
                    }
                }
            }
            runOnMainThread { CrossoverSdk.getInstance().showOrders(activity, request, ordersCallback) }
        }.onFailure { e ->
            Log.e(TAG, "Show Crossover orders failed: ", e)
            orderFinished(nativePtr, OrderStatus.ERROR.code, "")
        }
    }

    /**
     * Implemented natively; a null return makes the calling method fail and report an error.
     */
    external fun getActivity(): Activity?
    external fun initializationFinished(nativePtr: Long)
    external fun initializationFailed(nativePtr: Long)
    external fun paymentFinished(nativePtr: Long, code: Int, sessionId: String)
    external fun orderFinished(nativePtr: Long, code: Int, sessionId: String)

    companion object {
        private const val TAG = "Grym/Crossover"
    }
}
