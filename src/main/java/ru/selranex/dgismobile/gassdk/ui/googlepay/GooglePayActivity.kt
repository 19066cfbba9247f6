/*
 * A nearly invisible activity hosts a single Google Pay payment. onCreate reads the amount from
 * the intent and hands itself to the view model, which starts the payment request.
 * onActivityResult passes only results for its own request code back to the view model and then
 * finishes. If the intent carries no arguments, it reports RESULT_ERROR with no data and finishes
 * at once, so the caller still receives a result.
 */
package ru.selranex.dgismobile.gassdk.ui.googlepay

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.wallet.AutoResolveHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.selranex.dgismobile.gassdk.ui.di.GasSdkKoinComponent

class GooglePayActivity : AppCompatActivity(), GasSdkKoinComponent {

    private val viewModel by viewModel<GooglePayViewModel>()
    private lateinit var args: GooglePayArgs
    /**
     * The view model passes this request code to the manager when it starts the payment, and
     * onActivityResult matches incoming results against it.
     */
    val googlePayRequestCode = GOOGLE_PAY_REQUEST_CODE

    companion object {
        const val GOOGLE_PAY_REQUEST_CODE = 1001001
    }

    // Suppresses the open/close transition so the activity stays invisible to the user
    @Suppress("DEPRECATION")
    private fun disableAnimations(deactivate: Boolean = true) {
        // On API 34 and later the override is set for one transition type: true selects the
        // opening transition and false the closing one. Older versions zero whichever transition
        // comes next.
        if (SDK_INT >= 34) {
            overrideActivityTransition(
                if (deactivate) Activity.OVERRIDE_TRANSITION_OPEN else Activity.OVERRIDE_TRANSITION_CLOSE,
                0,
                0,
            )
        } else {
            overridePendingTransition(0, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on API 26 is the requested orientation left unchanged.
        if (SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        disableAnimations()

        val args = GooglePayArgs.fromIntent(intent)
        if (args == null) {
            viewModel.sendResult(AutoResolveHelper.RESULT_ERROR, null)
            finish()
        } else {
            this.args = args

            // The view model outlives configuration changes, and its flag prevents a recreated
            // activity from starting a second payment request.
            viewModel.runPayment(this, args)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == googlePayRequestCode) {
            viewModel.sendResult(resultCode, data)
            finish()
            // This runs after finish so that the closing transition is suppressed as well.
            disableAnimations(false)
        }
    }
}
