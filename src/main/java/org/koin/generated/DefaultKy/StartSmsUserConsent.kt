package org.koin.generated.DefaultKy

import android.app.Activity
import com.google.android.gms.auth.api.phone.SmsRetriever

/** Asks Play services to offer the next sign-in SMS, from any sender, through the consent screen. */
internal class StartSmsUserConsent(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        SmsRetriever.getClient(activity).startSmsUserConsent(null)
    }
}
