/*
 * Bridges native code and the SDK. The object holds a native pointer that cppDestroyed zeroes, and
 * @Volatile makes that write visible across threads. Each action gets the current activity from
 * the native getActivity and requires it to be non-null and of the needed type. It then sets SDK
 * settings, opens partner SSO, or has the activity open a link externally. Every failure is caught
 * and logged, so no exception reaches the caller.
 */
package ru.selranex.elk

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import ru.selranex.dgismobile.GrymMobileActivity
import ru.selranex.logging.Log
import sid.sdk.app_token.init.SIDAppToken
import sid.sdk.core.init.SID
import sid.sdk.elk.init.SIDELK
import sid.sdk.global.models.LinkInformation

class ElkClient(@Volatile private var nativePtr: Long) {
    companion object {
        private const val TAG       = "Grym/Elk"
    }

    fun cppDestroyed() {
        nativePtr   = 0
    }

    fun initialize(userId: String, gatewayUrl: String) {
        Log.i(TAG, "initialize")
        try {
            // requireNotNull throws when native code returns no activity; the outer catch logs it,
            // and nothing is configured.
            val activity = requireNotNull(getActivity())
            activity.runOnUiThread {
                // This block runs on the UI thread, where its exceptions escape the outer try, so
                // it needs its own catch.
                try {
                    // set up main settings
                    SID.Settings.setMainSettings(
                        app_id      = userId
                    )

                    // set up profile url
                    val elk     = with(SIDELK) { SID.ELK }
                    elk.setProfileUrl(gatewayUrl)
                } catch (e: Throwable) {
                    Log.e(TAG, "initialize exception", e)
                }
            }
        } catch (e: Throwable) {
            Log.e(TAG, "initialize exception", e)
        }
    }

    external fun getActivity(): Activity?

    fun openPartnerSSO(clientId: String, openIn: String, webLink: String) {
        Log.i(TAG, "openPartnerSSO")
        try {
            // as? turns an activity that is not a FragmentActivity into null, which requireNotNull
            // then rejects.
            val activity        = requireNotNull(getActivity() as? FragmentActivity)
            val information     = LinkInformation(
                webLink             = webLink,
                clientId            = clientId,
                openIn              = openIn
            )

            activity.runOnUiThread {
                try {
                    with(SIDAppToken) { SID.AppToken }.goToPartnerSSO(activity, information)
                } catch (e: Throwable) {
                    Log.e(TAG, "openPartnerSSO exception", e)
                }
            }
        } catch (e: Throwable) {
            Log.e(TAG, "openPartnerSSO exception", e)
        }
    }

    fun openDeeplink(link: String) {
        Log.i(TAG, "openDeeplink")
        try {
            // Needs a GrymMobileActivity; openDeeplink and openBrowser both hand the link to
            // openUrlExternally in the same way.
            val activity      = requireNotNull(getActivity() as? GrymMobileActivity)
            activity.openUrlExternally(link)
        } catch (e: Throwable) {
            Log.e(TAG, "openDeeplink exception", e)
        }
    }

    fun openBrowser(link: String) {
        Log.i(TAG, "opentBrowser")
        try {
            val activity      = requireNotNull(getActivity() as? GrymMobileActivity)
            activity.openUrlExternally(link)
        } catch (e: Throwable) {
            Log.e(TAG, "openBrowser exception", e)
        }
    }
}
