package org.koin.generated.DefaultKy

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.auth.api.phone.SmsRetriever
import sid.sdk.core.global.utils.sms.SIDSMSUserConsent

/**
 * Sets the web sign-in screen up as it is created: the sign-in is live again, and the screen
 * launches the SMS consent screen, whose SMS goes to the view model.
 */
internal object WebAuthScreenSetup {
    fun setUp(activity: ComponentActivity) {
        WebAuthSms.canceled = false
        SIDSMSUserConsent.launcher =
            activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK)
                    WebAuthViewModelProvider.provide().onSms(result.data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE))
            }
    }
}
