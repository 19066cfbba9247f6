/*
 * The view model starts the payment at most once per instance. It also maps the activity's result
 * code and Intent to a GooglePayResult and publishes it through the shared dispatcher.
 */
package ru.selranex.dgismobile.gassdk.ui.googlepay

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import kotlinx.coroutines.launch
import ru.selranex.dgismobile.gassdk.business.managers.payment.googlepay.GooglePayManager
import kotlin.coroutines.CoroutineContext

class GooglePayViewModel(
    private val googlePayManager: GooglePayManager,
    private val googlePayResultDispatcher: GooglePayResultDispatcher,
    private val mainContext: CoroutineContext,
) : ViewModel() {
    /**
     * This flag is set only after createPaymentRequest returns and is never cleared, so each view
     * model starts at most one request.
     */
    private var isRunning = false

    fun runPayment(activity: GooglePayActivity, args: GooglePayArgs) {
        if (!isRunning) {
            googlePayManager.createPaymentRequest(activity, args.amount, activity.googlePayRequestCode)
            isRunning = true
        }
    }

    fun sendResult(resultCode: Int, data: Intent?) {
        val result: GooglePayResult = when (resultCode) {
            RESULT_OK -> {
                // If the Intent is null or yields no PaymentData, a RESULT_OK still becomes
                // Failed.
                val paymentData = data?.let(PaymentData::getFromIntent)
                if (paymentData != null) {
                    GooglePayResult.Success(paymentData.toJson())
                } else {
                    GooglePayResult.Failed(RuntimeException("Google Pay returned invalid payment data"))
                }
            }

            AutoResolveHelper.RESULT_ERROR -> {
                // A status code of 8 with a null message produces the text "error 8: ". If no
                // status can be read, the code is printed as null.
                val status = AutoResolveHelper.getStatusFromIntent(data)
                GooglePayResult.Failed(
                    RuntimeException(
                        "Google Pay failed with error ${status?.statusCode}: ${status?.statusMessage ?: ""}",
                    ),
                )
            }

            // Any code other than OK, error or canceled is reported as Failed.
            RESULT_CANCELED -> GooglePayResult.Canceled
            else -> GooglePayResult.Failed(RuntimeException("Google Pay returned an expected result code"))
        }

        // Emission runs in a coroutine on mainContext, so sendResult returns at once and the
        // activity can finish straight after calling it.
        viewModelScope.launch(mainContext) {
            googlePayResultDispatcher.emit(result)
        }
    }
}
