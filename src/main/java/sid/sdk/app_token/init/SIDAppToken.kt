package sid.sdk.app_token.init

import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.fragment.app.FragmentActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import org.koin.generated.DefaultKy.WebAuthViewModelProvider
import sid.sdk.app_token.utils.events.AppTokenEvents
import sid.sdk.core.global.utils.events.SIDEventBus
import sid.sdk.core.init.SID
import sid.sdk.global.models.LinkInformation
import sid.sdk.global.models.OIDCParams
import sid.sdk.global.models.SIDOpenInType
import sid.sdk.global.network.SIDServiceApi

object SIDAppToken {
    /** The app token last issued to this application, if any. */
    @Volatile
    internal var appToken: String? = null

    /** The SID client id of the last app-token request, read by the ELK widgets. */
    internal val clientIdFlow = MutableStateFlow<String?>(null)

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Declared inside the object, so callers need SIDAppToken in scope as receiver, for example
     * with(SIDAppToken).
     */
    val SID.AppToken: SIDAppToken
        get() = this@SIDAppToken

    fun checkAppTokenForValid() {
        // When this check fails, the error event is sent and no client work is started.
        if (!SID.Settings.isSet()) {
            SIDEventBus.send(AppTokenEvents.ServiceNotAvailable)
            return
        }

        // Logged only after the check passes, so rejected calls leave no such entry.
        Log.i("A_TOKEN_ELK", "checkAppTokenForValid")
        scope.launch {
            SIDEventBus.send(when (SIDServiceApi.isValid(appToken)) {
                true -> AppTokenEvents.IsValid
                false -> AppTokenEvents.HasExpire
                null -> AppTokenEvents.ServiceError
            })
        }
    }

    fun updateAppToken(oidcParams: OIDCParams) {
        // Same guard as checkAppTokenForValid; oidcParams are not consulted until the request
        // below.
        if (!SID.Settings.isSet()) {
            SIDEventBus.send(AppTokenEvents.ServiceNotAvailable)
            return
        }

        Log.i("A_TOKEN_ELK", "updateAppToken")
        clientIdFlow.value = oidcParams.clientId
        // oidcParams reach only the request, not the check or the log call.
        scope.launch {
            val token = SIDServiceApi.issueAppToken(SID.Settings.appId.orEmpty(), oidcParams)
            if (token != null) {
                appToken = token
                SIDEventBus.send(AppTokenEvents.Success)
            } else {
                SIDEventBus.send(AppTokenEvents.ServiceError)
            }
        }
    }

    fun goToPartnerSSO(
        currentActivity: FragmentActivity,
        linkInformation: LinkInformation
    ) {
        openPartner(currentActivity, linkInformation)
    }

    internal fun goToPartnerSSOReLogin(
        currentActivity: FragmentActivity,
        linkInformation: LinkInformation
    ) {
        openPartner(currentActivity, linkInformation)
    }

    /**
     * Opens the partner's link with a one-time code for the app token, in the SDK's web sign-in
     * screen when the link asks for the web view, else in the browser; without a valid token the
     * link is not valid and LinkIsNotValid is sent instead.
     */
    private fun openPartner(currentActivity: FragmentActivity, linkInformation: LinkInformation) = scope.launch {
        val link = SIDServiceApi.partnerSsoLink(appToken, linkInformation.clientId, linkInformation.webLink)
        if (link == null) {
            SIDEventBus.send(AppTokenEvents.LinkIsNotValid)
            return@launch
        }
        if (linkInformation.toOpenInType(linkInformation.openIn.orEmpty()) == SIDOpenInType.WEB_VIEW)
            WebAuthViewModelProvider.provide().open(currentActivity, link)
        else
            currentActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }
}
