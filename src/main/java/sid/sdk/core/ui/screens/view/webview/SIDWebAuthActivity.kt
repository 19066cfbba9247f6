/*
 * Hosts the web sign-in screen in portrait. It must be opened with an intent from newInstance,
 * because onCreate finishes without UI when the auth tag extra is missing. When Play services are
 * available, the SMS receiver is registered in onCreate and SMS user consent is started on every
 * onStart. onDestroy marks WebAuthSms cancelled and unregisters the receiver. SMS steps run inside
 * runCatching, so their failures never block the screen.
 */
package sid.sdk.core.ui.screens.view.webview

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.koin.generated.DefaultKy.WebAuthSms
import org.koin.generated.DefaultKy.WebAuthViewModel
import org.koin.generated.DefaultKy.RegisterSmsReceiver
import org.koin.generated.DefaultKy.StartSmsUserConsent
import org.koin.generated.DefaultKy.WebAuthSmsReceiverProvider
import org.koin.generated.DefaultKy.WebAuthScreenSetup
import org.koin.generated.DefaultKy.WebAuthPage
import org.koin.generated.DefaultKy.WebAuthViewModelProvider

internal class SIDWebAuthActivity : AppCompatActivity() {

    /**
     * Filled from the intent extra in onCreate; it stays empty if the activity finishes early.
     */
    private var authTag = ""

    /**
     * Both are built by their providers on first access, not at construction.
     */
    private val viewModel: WebAuthViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, WebAuthViewModelProvider.provide)
    private val smsReceiver by lazy(LazyThreadSafetyMode.SYNCHRONIZED, WebAuthSmsReceiverProvider.provide)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WebAuthScreenSetup.setUp(this)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Registration happens before the tag check, so even an activity that finishes early has a
        // receiver for onDestroy to remove.
        runCatching {
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS)
                RegisterSmsReceiver(this).invoke()
        }
        // A null extra means finish, log and return before setContent, so no page is composed.
        intent.getStringExtra("SIDWebAuthActivityCore")
            ?.let { authTag = it } ?: run {
            finish()
            Log.e(
                "SIDWebAuthActivityCore",
                "Используйте SIDWebAuthActivity.newInstance() для открытия Activity."
            )
            return
        }

        setContent { WebAuthPage(this)() }
    }

    override fun onDestroy() {
        super.onDestroy()
        runCatching {
            // The cancel flag is set first. unregisterReceiver throws if the receiver was never
            // registered, and runCatching absorbs that.
            WebAuthSms.canceled = true
            unregisterReceiver(WebAuthSms.receiver.value)
        }
    }

    override fun onStart() {
        super.onStart()
        runCatching {
            // Runs on every start, not only the first, so consent is requested again each time the
            // screen returns to the foreground.
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS)
                StartSmsUserConsent(this).invoke()
        }
    }

    companion object {
        /** The intent that opens the screen; authTag names the sign-in it shows. */
        fun newInstance(context: Context, authTag: String): Intent =
            Intent(context, SIDWebAuthActivity::class.java).putExtra("SIDWebAuthActivityCore", authTag)
    }
}
