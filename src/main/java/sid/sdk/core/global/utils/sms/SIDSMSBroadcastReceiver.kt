/*
 * Receives the SMS Retriever broadcast and, if the owner has not cancelled, launches the consent
 * intent carried in its extras through SIDSMSUserConsent.launcher. isCanceled is checked on every
 * broadcast, so the owner can silence the receiver without unregistering it. Any exception in the
 * handling is swallowed by runCatching.
 */
package sid.sdk.core.global.utils.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * isCanceled is polled on each broadcast rather than stored, so flipping the owner's flag takes
 * effect immediately.
 */
internal class SIDSMSBroadcastReceiver(
    val isCanceled: () -> Boolean,
) : BroadcastReceiver() {

    override fun onReceive(
        context: Context?,
        intent: Intent?
    ) {
        runCatching {

            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent?.action && !isCanceled.invoke()) {
                // Missing extras, or a status that is not a Status, ends handling silently.
                val extras = intent?.extras ?: return
                val status = extras.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return

                // Only SUCCESS launches consent. Timeout and every other code do nothing, and a
                // null launcher also skips the launch.
                if (status.statusCode == CommonStatusCodes.SUCCESS)
                    (extras
                        .runCatching { getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT) }
                        .getOrNull() ?: return)
                        .also { SIDSMSUserConsent.launcher?.launch(it) }
                else if (status.statusCode == Status.RESULT_TIMEOUT.statusCode) {
                    // Истечение времени ожидания СМС не обрабатывается
                }
            }
        }
    }

    private companion object {
        object SmsRetriever {
            const val SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED"
            const val EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS"
            const val EXTRA_CONSENT_INTENT = "com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT"
        }
    }
}
