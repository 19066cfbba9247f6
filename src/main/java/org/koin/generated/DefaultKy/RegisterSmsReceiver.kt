package org.koin.generated.DefaultKy

import android.app.Activity
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.phone.SmsRetriever

/** Registers the SDK's SMS receiver for Play services' SMS broadcasts while the screen lives. */
internal class RegisterSmsReceiver(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        ContextCompat.registerReceiver(
            activity,
            WebAuthSms.receiver.value,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION,
            null,
            ContextCompat.RECEIVER_EXPORTED
        )
    }
}
