package sid.sdk.core.global.utils.sms

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/**
 * Where the SMS user-consent screen is launched from: the web sign-in screen registers its
 * launcher here while it shows, and SIDSMSBroadcastReceiver hands it the consent intent.
 */
internal object SIDSMSUserConsent {
    @Volatile
    var launcher: ActivityResultLauncher<Intent>? = null
}
