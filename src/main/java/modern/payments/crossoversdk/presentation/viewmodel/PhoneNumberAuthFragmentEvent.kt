/*
 * Sealed set of phone-number auth screen events, so a when over them can cover every case with no
 * else branch.
 */
package modern.payments.crossoversdk.presentation.viewmodel

import android.net.Uri

internal sealed interface PhoneNumberAuthFragmentEvent {
    data class OnStartAuth(val phoneNumber: String) : PhoneNumberAuthFragmentEvent
    object OnBack : PhoneNumberAuthFragmentEvent
    data class OnUrlLoaded(val url: Uri) : PhoneNumberAuthFragmentEvent
    data class OnConnectionLost(val reason: String) : PhoneNumberAuthFragmentEvent
    /**
     * url defaults to null, so this event can be sent without a URI.
     */
    data class OnProcessAuthSdk(val url: Uri? = null) : PhoneNumberAuthFragmentEvent
}
