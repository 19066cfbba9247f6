/*
 * Keeps an SDK app token current for one activity. initialize subscribes proccessAppTokenEvent to
 * SDK events bound to the process lifecycle, then asks the SDK to validate the token. An expiry
 * event starts a refresh built from the constructor's scope, state and redirect URI plus the
 * injected client id; other events are only logged. Both SDK calls run on the activity's UI
 * thread, are skipped without a client id, and log failures instead of rethrowing.
 */
package ru.selranex.elk

import android.app.Activity
import androidx.lifecycle.ProcessLifecycleOwner
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.selranex.logging.Log
import ru.selranex.qsdk.SidElkInfoProvider
import sid.sdk.app_token.init.SIDAppToken
import sid.sdk.app_token.utils.events.AppTokenEvents
import sid.sdk.core.global.init.SIDEvents
import sid.sdk.core.init.SID
import sid.sdk.global.init.subscribeForAppTokenEvents
import sid.sdk.global.models.OIDCParams

class AppTokenManager(private val activity: Activity, private val redirectUri: String, private val scope: String, private val state: String) : KoinComponent {
    companion object {
        private const val TAG = "Grym/AppTokenSID"
    }

    /**
     * Koin resolves this lazily on first use, inside checkAppToken or updateAppToken, so a
     * SidElkInfoProvider must be registered by then.
     */
    private val clientIdProvider: SidElkInfoProvider by inject()

    fun initialize() {
        Log.i(TAG, "initialize")
        // The handler is subscribed before the check is posted, so it is already registered when
        // the check runs.
        try {
            // subscribe to app token events
            with(SIDEvents) { SID.getEvents() }.subscribeForAppTokenEvents(ProcessLifecycleOwner.get(), ::proccessAppTokenEvent)

            // check app token
            checkAppToken()
        } catch (e: Throwable) {
            Log.e(TAG, "initialize exception", e)
        }
    }

    private fun proccessAppTokenEvent(event: AppTokenEvents) {
        when (event) {
            // Expiry is the only event that does work; every case below just logs or is ignored.
            AppTokenEvents.HasExpire -> {
                updateAppToken()
            }

            AppTokenEvents.IsValid -> {
                Log.i(TAG, "AppToken is valid")
            }

            AppTokenEvents.LinkIsNotValid -> {
                Log.e(TAG, "AppToken error: invalid link")
            }

            AppTokenEvents.RequireRelogin -> {
                Log.w(TAG, "AppToken requires relogin")
            }

            AppTokenEvents.ServiceError -> {
                Log.w(TAG, "AppToken error: service error")
            }

            AppTokenEvents.ServiceNotAvailable -> {
                Log.w(TAG, "AppToken error: service unavailable")
            }

            AppTokenEvents.Success -> Unit
        }
    }

    private fun checkAppToken() {
        if (!clientIdProvider.hasSidClientId()) {
            return
        }
        Log.i(TAG, "checkAppToken")
        activity.runOnUiThread {
            // runOnUiThread may run this block later, outside the caller's try, so failures here
            // need their own catch.
            try {
                with(SIDAppToken) { SID.AppToken }.checkAppTokenForValid()
            } catch (e: Throwable) {
                Log.e(TAG, "checkAppToken exception", e)
            }
        }
    }

    private fun updateAppToken() {
        if (!clientIdProvider.hasSidClientId()) {
            return
        }
        Log.i(TAG, "updateAppToken")
        // The not-null assertion relies on the hasSidClientId guard above. The id fills the second
        // and fourth positional OIDCParams arguments.
        val clientId    = clientIdProvider.sidClientId()!!

        // create update app token models
        val params      = OIDCParams(
            scope,
            clientId,
            state,
            clientId,
            redirectUri,
            null,
            null
        )

        // update app token
        activity.runOnUiThread {
            try {
                with(SIDAppToken) { SID.AppToken }.updateAppToken(params)
            } catch (e: Throwable) {
                Log.e(TAG, "updateAppToken exception", e)
            }
        }
    }
}
