/*
 * Builds a phone-number OIDC authorize URL from the session deeplink and exposes it through
 * authUri. The fragment's web view then reports its callbacks back through handleEvent.
 * processAuthSdk checks the returned state and code against the URL that was sent, then dispatches
 * one reducer action. OnStartAuth must come before OnProcessAuthSdk: until then sentState is null,
 * so no callback can succeed and only a windows_closed URL avoids the error screen. Loaded URLs
 * drive appBarState, and metric events are forwarded unchanged to AuthEvent.
 */
package modern.payments.crossoversdk.presentation.viewmodel

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import modern.payments.crossoversdk.util.JsonParser
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import modern.payments.crossoversdk.data.metrics.events.AuthEvent
import modern.payments.crossoversdk.domain.auth.AuthHandler
import modern.payments.crossoversdk.domain.reducer.COSdkAction
import modern.payments.crossoversdk.domain.reducer.COSdkReducer
import modern.payments.crossoversdk.domain.repository.COSettingRepository
import modern.payments.crossoversdk.domain.state.OutcomeState
import modern.payments.crossoversdk.domain.storage.COSdkStorage
import modern.payments.crossoversdk.presentation.model.WebStateWrapperModel
import modern.payments.crossoversdk.util.exception.NetworkError
import modern.payments.crossoversdk.util.exception.PhoneNumberAuthFailed
import modern.payments.crossoversdk.util.extension.decodeBase64
import modern.payments.crossoversdk.util.extension.toUrl
import modern.payments.crossoversdk.util.logging.LoggerFacade

internal class PhoneNumberAuthViewModel(
    private val sdkReducer: COSdkReducer,
    private val sdkStorage: COSdkStorage,
    private val sdkSettings: COSettingRepository,
    private val authHandler: AuthHandler,
    private val authEvent: AuthEvent
) : ViewModel() {

    /**
     * Holds the session deeplink whose raw "state" value is handed back in the success bundle. The
     * authorize request carries only the inner state extracted from it.
     */
    private val initialDeeplink: MutableStateFlow<Uri?> = MutableStateFlow(null)

    private val _authUri: MutableStateFlow<Uri?> = MutableStateFlow(null)
    val authUri: StateFlow<Uri?> by lazy { _authUri.asStateFlow() }

    private val currentLoadedUrl: MutableStateFlow<Uri?> = MutableStateFlow(null)
    /**
     * Starts as the default WVAppBarState() and switches to a visible icon on the first non-null
     * loaded URL. It stays visible after that, because every URL maps to the same value. Eagerly
     * sharing keeps it running from creation.
     */
    val appBarState = currentLoadedUrl
        .filterNotNull()
        .map { redirectUrl ->
            LoggerFacade.log(message = "WebView redirectUrl: $redirectUrl")
            WVAppBarState(isIconVisible = true)
        }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        WVAppBarState()
    )

    private fun createUrlForWebAuthWithPhoneNumber(
        sessionIdDeeplink: Uri,
        merchantPackage: String,
        number: String,
        clientIdPhone: String
    ) = with(sessionIdDeeplink) {
        // Missing query parameters come back as null and are passed on as they are to the builder
        // below.
        val scope = getQueryParameter("scope")
        // The deeplink "state" is Base64 text holding JSON. Only its inner state field goes into
        // the request, and it becomes null when decoding or parsing fails.
        val state = getQueryParameter("state")?.extractState()
        val nonce = getQueryParameter("nonce")
        val codeChallenge = getQueryParameter("code_challenge")
        val codeChallengeMethod = getQueryParameter("code_challenge_method")
        // The host is decoded from the environment setting each time a URL is built. The scheme
        // and path are fixed.
        Uri.Builder().scheme("https")
            .authority(sdkSettings.environment.nmtDomain.decodeBase64())
            .path("CSAFront/oidc/authorize.do")
            .appendQueryParameter("client_id", clientIdPhone)
            .appendQueryParameter("scope", scope)
            .appendQueryParameter("code_challenge_method", codeChallengeMethod)
            .appendQueryParameter("nonce", nonce)
            .appendQueryParameter("state", state)
            .appendQueryParameter("code_challenge", codeChallenge)
            .appendQueryParameter("redirect_uri", NMT_REDIRECT_URI)
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("login_hint", number)
            .appendQueryParameter("client_type", "PRIVATE")
            .appendQueryParameter("package", merchantPackage)
            .build()
    }

    /**
     * runCatching turns any decode or parse exception into null, so a malformed state never throws
     * out of URL building.
     */
    private fun String.extractState(): String? = runCatching {
        JsonParser().parse(
            WebStateWrapperModel::class.java,
            this.decodeBase64()
        )
            ?.state
    }.getOrNull()

    /**
     * Wraps the reason in three layers: IllegalStateException, then PhoneNumberAuthFailed, then
     * NetworkError. The result is shown as the SDK error screen.
     */
    private fun onConnectionLost(reason: String) {
        val exc = NetworkError(
            PhoneNumberAuthFailed(throwable = IllegalStateException(reason))
        )
        val action = COSdkAction.ShowScreenAction(OutcomeState.SdkErrorScreen(exc))
        sdkReducer.intent(action = action)
    }

    /**
     * Callback outcome for the web auth. It becomes the phone auth result only when "code" is
     * present and "state" matches the state sent in the authorize request. Otherwise, a URL
     * containing "windows_closed" means back navigation.
     * Anything else, including a null URL (which stringifies to "null"), shows the error screen.
     */
    private fun processAuthSdk(url: Uri?) {
        val state = url?.getQueryParameter("state")
        val initialState = initialDeeplink.value?.getQueryParameter("state").orEmpty()
        // The callback must echo the extracted inner state sent in the authorize request, not the
        // raw deeplink state. For example, if the deeplink state decodes to an inner state of
        // "abc", the callback needs state=abc and a code.
        val sentState = _authUri.value?.getQueryParameter("state")
        val code = url?.getQueryParameter("code")
        val success = state != null && state == sentState && code != null
        val windowsClosed = url.toString().contains("windows_closed")

        // Success is checked first, so a matching URL that also contains "windows_closed" still
        // counts as success.
        val action = when {
            success -> {
                // The bank-auth flag is saved before the result action is dispatched.
                authHandler.saveAuthByBankFlag()
                // The result carries initialState, which is the raw deeplink value (empty if
                // absent), together with the returned code.
                val result = bundleOf(
                    "PHONE_WEB_AUTH_STATE_RESULT_KEY" to initialState,
                    "PHONE_WEB_AUTH_CODE_RESULT_KEY" to code
                )
                COSdkAction.HandlePhoneWVAuth(bundle = result)
            }
            windowsClosed -> COSdkAction.BackAction
            else -> COSdkAction.ShowScreenAction(
                OutcomeState.SdkErrorScreen(
                    PhoneNumberAuthFailed(
                        throwable = IllegalStateException("Not success result of webView auth: $url")
                    )
                )
            )
        }
        sdkReducer.intent(action)
    }

    private fun startWebAuthWithPhoneNumber(phoneNumber: String) {
        // The stored deeplink string is converted with toUrl before Uri parsing, so its query
        // parameters can be read.
        val sessionIdUri =
            Uri.parse(sdkStorage.sessionIdModel.deeplink.toUrl())
        val authUrl = createUrlForWebAuthWithPhoneNumber(
            sessionIdUri,
            sdkSettings.coRequest?.packageName.orEmpty(),
            phoneNumber,
            sdkStorage.sessionIdModel.clientId
        )
        // Both flows are set together, and processAuthSdk later reads both of them.
        _authUri.value = authUrl
        initialDeeplink.value = sessionIdUri
    }

    fun handleEvent(event: PhoneNumberAuthFragmentEvent) {
        when (event) {
            is PhoneNumberAuthFragmentEvent.OnStartAuth -> {
                startWebAuthWithPhoneNumber(event.phoneNumber)
            }
            is PhoneNumberAuthFragmentEvent.OnProcessAuthSdk -> {
                processAuthSdk(event.url)
            }
            is PhoneNumberAuthFragmentEvent.OnConnectionLost -> {
                onConnectionLost(event.reason)
            }
            // OnBack is matched by equality rather than `is`, since it has no per-instance data.
            PhoneNumberAuthFragmentEvent.OnBack -> {
                sdkReducer.intent(COSdkAction.BackAction)
            }
            is PhoneNumberAuthFragmentEvent.OnUrlLoaded -> {
                // Feeds appBarState, and only non-null URLs change it.
                currentLoadedUrl.value = event.url
            }
        }
    }

    /**
     * Only forwards events to AuthEvent and never touches view-model state or the reducer.
     */
    fun handleMetricEvent(metricEvent: PhoneNumberAuthFragmentMetricEvent) {
        when (metricEvent) {
            is PhoneNumberAuthFragmentMetricEvent.AuthWebViewError -> {
                authEvent.authWebViewError(metricEvent.error)
            }
            is PhoneNumberAuthFragmentMetricEvent.AuthWebViewResult -> {
                authEvent.authWebViewResult(metricEvent.uri)
            }
            is PhoneNumberAuthFragmentMetricEvent.AuthWebViewShown -> {
                authEvent.authWebViewShown()
            }
        }
    }
}
