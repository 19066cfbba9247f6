package modern.payments.clientBle.presentation.viewModel

import android.net.Uri

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import modern.payments.clientBle.config.StagingConfig
import modern.payments.clientBle.data.storage.MemoryStorage
import modern.payments.clientBle.domain.auth.AuthHandler
import modern.payments.clientBle.domain.model.response.SessionIdModel
import modern.payments.clientBle.domain.provider.MerchantDataProvider
import modern.payments.clientBle.domain.repository.ConfigRepository
import modern.payments.clientBle.util.FeatureName
import modern.payments.clientBle.util.auth.authenticators.NmtCoordinator

/**
 * Вью модель авторизации в банке по номеру телефона.
 * Работа построена на взаимодействие с вью фрагмента авторизации, где происходит загрузка url в webView.
 * Во вью модели формируется url на авторизацию и прогружается событием [authUri] в webView.
 * Eсли авторизация завершилась успешно, то по url вытаскивается код авторизации и передаётся в [NmtCoordinator].
 * Данная логика обработки результата авторизации описана тут [processAuthSdk]
 */
internal class PhoneNumberAuthViewModel(
    private val configRepository: ConfigRepository,
    private val nmtCoordinator: NmtCoordinator,
    private val sdkStorage: MemoryStorage,
    private val merchantDataProvider: MerchantDataProvider,
    private val authHandler: AuthHandler,
) : ViewModel() {

    /**
     * Null means no auth URL has been built yet, so collectors should skip it.
     */
    private val _authUri = MutableStateFlow<Uri?>(null)

    /**
     * Событие формирования url для авторизации в банке по номеру телефона.
     * Данный url будет прогружаться в webView.
     */
    val authUri: StateFlow<Uri?> by lazy {
        _authUri.asStateFlow()
    }

    /**
     * Последний загруженный url в webView.
     */
    private val currentLoadedUrl = MutableStateFlow<Uri?>(null)

    /**
     * Обработать событие фрагмента авторизации.
     */
    fun handleEvent(event: PhoneNumberAuthFragmentEvent): Unit = when (event) {
        is PhoneNumberAuthFragmentEvent.OnBack -> nmtCoordinator.backToPhoneNumber(event.activity)
        is PhoneNumberAuthFragmentEvent.OnConnectionLost -> onConnectionLost(event.reason, event.activity)
        is PhoneNumberAuthFragmentEvent.OnProcessAuthSdk -> processAuthSdk(event.url, event.activity)
        is PhoneNumberAuthFragmentEvent.OnStartAuth -> startWebAuthWithPhoneNumber(event.phoneNumber, event.activity)
        is PhoneNumberAuthFragmentEvent.OnUrlLoaded -> {
            currentLoadedUrl.value = event.url
        }
    }

    /**
     * Сформировать url для авторизации в банке.
     */
    private fun createUrlForWebAuthWithPhoneNumber(
        sessionId: SessionIdModel,
        merchantPackage: String,
        number: String,
        clientIdPhone: String,
    ): Uri {
        val scope = sessionId.scope
        val state = sessionId.state
        val nonce = sessionId.nonce
        val codeChallenge = sessionId.codeChallenge
        val codeChallengeMethod = sessionId.codeChallengeMethod
        // Uri.Builder percent-encodes each query value, so the phone number and session fields go
        // in raw.
        return Uri.Builder()
            .scheme("https")
            .authority(StagingConfig.nmtDomain)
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
     * Получить в зависимости от настроек авторизации clientId для клиента.
     * Если фича [FeatureName.PHONE_CLIENT_ID_NMT] включена, используется clientIdPhone.
     * Иначе используется clientId.
     */
    private fun getClientId(): String? = if (configRepository.isFeatureEnabled(FeatureName.PHONE_CLIENT_ID_NMT)) {
        // A missing session model gives null for either flag state, which
        // startWebAuthWithPhoneNumber turns into an auth failure.
        sdkStorage.sessionIdModel?.clientIdPhone
    } else {
        sdkStorage.sessionIdModel?.clientId
    }

    /**
     * Завершить авторизацию с ошибкой при потере соединения.
     */
    private fun onConnectionLost(reason: String, activity: FragmentActivity?) {
        // With no activity the loss is not reported anywhere.
        activity?.let { nmtCoordinator.handleAuthFailedResult(it, "onConnectionLost $reason") }
    }

    /**
     * Обработать результат авторизации интегрированный внутри процесса оплаты.
     */
    private fun processAuthSdk(url: Uri?, activity: FragmentActivity) {
        val code = url?.getQueryParameter("code")
        val state = url?.getQueryParameter("state")
        // Both parameters must be present. A redirect carrying code without state, or the reverse,
        // is treated as a failure or a closed window, never as success.
        val isSuccess = code != null && state != null
        // When url is null, toString() yields "null", so this is false and a null url falls
        // through to the failure branch. The check only matters when code or state is missing,
        // because success is tested first.
        val isWindowsClosed = url.toString().contains("windows_closed")
        if (isSuccess) {
            // The bank-auth flag is saved before the coordinator is told, so it is already set
            // when the success flow continues.
            authHandler.saveAuthByBankFlag()
            nmtCoordinator.handleAuthSuccessResult(activity, code, state)
        } else if (isWindowsClosed) {
            nmtCoordinator.backToPhoneNumber(activity)
        } else {
            nmtCoordinator.handleAuthFailedResult(activity, "Not success result of webView auth: $url")
        }
    }

    /**
     * Начать авторизацию на фронте банка по номеру телефона
     */
    private fun startWebAuthWithPhoneNumber(phoneNumber: String, activity: FragmentActivity) {
        val sessionId = sdkStorage.sessionIdModel
        // Missing merchant data does not block auth; the package parameter is then sent as an
        // empty string.
        val appPackage = merchantDataProvider.merchantData.value?.appPackageName.orEmpty()
        val clientId = getClientId()
        // If either value is null, the failure callback runs and authUri keeps its previous value,
        // so no page is loaded.
        if (sessionId != null && clientId != null) {
            val url = createUrlForWebAuthWithPhoneNumber(sessionId, appPackage, phoneNumber, clientId)
            _authUri.value = url
        } else {
            nmtCoordinator.handleAuthFailedResult(
                activity,
                "Cannot start NMT auth because of sessionId ($sessionId) or clientIdPhone ($clientId)",
            )
        }
    }
}
