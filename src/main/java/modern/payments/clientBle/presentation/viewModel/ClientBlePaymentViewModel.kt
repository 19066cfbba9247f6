/*
 * Runs the Bluetooth-terminal payment screen: on creation it checks the device, loads BLE
 * settings, then either shows boarding or starts the login chain. That chain runs
 * InitializeDependencies, LoadSessionId, refresh or bank authorization, StartSdkAuth and
 * LoadTokenList, and each step goes through dispatch. dispatch reduces the state with the reducer,
 * publishes it, sends the resulting event and then starts the side effect tied to the action.
 * Failed use-case results dispatch an error and throw CancellationException, which silently ends
 * the coroutine that is running. Amounts from paymentReady are kept in orderAmount and
 * sumToValidate, which pay, card switching and full-emission authorization read later.
 */
package modern.payments.clientBle.presentation.viewModel

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.StateFlow
import modern.payments.ble.api.model.BleError
import modern.payments.ble.api.model.BleOrderModel
import modern.payments.ble.api.model.BlePayConfig
import modern.payments.clientBle.ClientBleActivity
import modern.payments.clientBle.R
import modern.payments.clientBle.api.BleSdkError
import modern.payments.clientBle.api.BleSdkUnavailableError
import modern.payments.clientBle.api.SPayState
import modern.payments.clientBle.api.mapper.toSPayState
import modern.payments.clientBle.data.network.client.headers.SetCookieHandler
import modern.payments.clientBle.data.network.client.ssl.impl.CustomSslInteractorImpl
import modern.payments.clientBle.data.storage.MemoryStorage
import modern.payments.clientBle.di.EasyDI
import modern.payments.clientBle.domain.auth.AuthHandler
import modern.payments.clientBle.domain.auth.AuthReason
import modern.payments.clientBle.domain.auth.AuthResult
import modern.payments.clientBle.domain.manager.BleManager
import modern.payments.clientBle.domain.manager.CardDataManager
import modern.payments.clientBle.domain.model.PaymentScenario
import modern.payments.clientBle.domain.model.request.GetAuthModelParams
import modern.payments.clientBle.domain.model.request.GetListTokensModelParams
import modern.payments.clientBle.domain.model.response.ClientBleSettings
import modern.payments.clientBle.domain.model.response.ListTokensModel
import modern.payments.clientBle.domain.model.response.SessionIdModel
import modern.payments.clientBle.domain.model.response.checkBalance
import modern.payments.clientBle.domain.model.response.checkSufficientFunds
import modern.payments.clientBle.domain.provider.MerchantDataProvider
import modern.payments.clientBle.domain.repository.ConfigRepository
import modern.payments.clientBle.domain.usecase.CheckDeviceUseCase
import modern.payments.clientBle.domain.usecase.GetBleConfigUseCase
import modern.payments.clientBle.domain.usecase.GetDeviceInfoUseCase
import modern.payments.clientBle.domain.usecase.GetListTokensModelUseCase
import modern.payments.clientBle.domain.usecase.GetSessionIdUseCase
import modern.payments.clientBle.domain.usecase.SdkAuthUseCase
import modern.payments.clientBle.domain.util.Result
import modern.payments.clientBle.presentation.contract.BankAuthenticationContract
import modern.payments.clientBle.presentation.fragment.DialogType
import modern.payments.clientBle.presentation.fragment.action.PaymentModeAction
import modern.payments.clientBle.presentation.fragment.state.PaymentModeState
import modern.payments.clientBle.presentation.model.TwoButtonsDialogModel
import modern.payments.clientBle.presentation.reducer.ClientBlePaymentModeReducer
import modern.payments.clientBle.presentation.util.event.Event
import modern.payments.clientBle.sidAuthorization.SidAuthResultModel
import modern.payments.clientBle.util.FeatureName
import modern.payments.clientBle.util.ResourceManager
import modern.payments.clientBle.util.auth.authenticators.NmtCoordinator
import modern.payments.clientBle.util.logging.LoggerFacade
import modern.payments.clientBle.util.logging.Priority
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Takes the reducer, storage and merchant data through its constructor, and resolves the rest
 * lazily from EasyDI.rootLocator. Every dispatch in this class also runs through reducer.reduce.
 */
class ClientBlePaymentViewModel(
    private val reducer: ClientBlePaymentModeReducer,
    private val configRepository: ConfigRepository,
    private val merchantDataProvider: MerchantDataProvider,
    private val bankAuthenticationContract: BankAuthenticationContract,
    private val memoryStorage: MemoryStorage,
    private val nmtCoordinator: NmtCoordinator,
    bleManager: BleManager,
) : ClientBlePaymentViewModelBase<PaymentModeAction>(bleManager) {

    /**
     * Each lazy resolve runs on first access, not at construction, so the root locator must have
     * these types registered before the first code path that touches them.
     */
    private val sslInteractor by lazy {
        EasyDI.rootLocator.resolve(CustomSslInteractorImpl::class, null)
    }
    private val cardDataManager by lazy {
        EasyDI.rootLocator.resolve(CardDataManager::class, null)
    }
    private val getListTokensModelUseCase by lazy {
        EasyDI.rootLocator.resolve(GetListTokensModelUseCase::class, null)
    }
    private val getSessionId by lazy {
        EasyDI.rootLocator.resolve(GetSessionIdUseCase::class, null)
    }
    private val sdkAuth by lazy {
        EasyDI.rootLocator.resolve(SdkAuthUseCase::class, null)
    }
    private val authHandler by lazy {
        EasyDI.rootLocator.resolve(AuthHandler::class, null)
    }
    private val setCookieHandler by lazy {
        EasyDI.rootLocator.resolve(SetCookieHandler::class, null)
    }
    private val checkDevice by lazy {
        EasyDI.rootLocator.resolve(CheckDeviceUseCase::class, null)
    }
    private val getDeviceInfo by lazy {
        EasyDI.rootLocator.resolve(GetDeviceInfoUseCase::class, null)
    }
    private val getBleConfig by lazy {
        EasyDI.rootLocator.resolve(GetBleConfigUseCase::class, null)
    }
    private val resourceManager by lazy {
        EasyDI.rootLocator.resolve(ResourceManager::class, null)
    }

    /**
     * Property initializers run before the init block, so the first Loading state already records
     * whether the terminal video was downloaded.
     */
    private val _screenState: MutableStateFlow<PaymentModeState> =
        MutableStateFlow(PaymentModeState.Loading(isTerminalVideoDownloaded()))
    override val screenState: StateFlow<PaymentModeState> = _screenState.asStateFlow()

    /**
     * Kept lazy so that cardDataManager is resolved only when the UI reads the visibility flow.
     */
    val balanceVisibility by lazy {
        cardDataManager.balanceVisibilityFlow
    }

    private val _event = MutableSharedFlow<Event<PaymentModeEvent>>()
    /**
     * stateIn keeps the latest event for late collectors and starts as null. The Event wrapper
     * lets a collector that comes back handle a kept event only once.
     */
    val event = _event.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Cached after the first successful load; setupConfig fetches the config only while this is
     * still null.
     */
    private var bleSettings: ClientBleSettings? = null
    /**
     * Set to true by onTerminalConnecting and back to false by onBleRestart, then copied into the
     * card actions sent from subscribeToPriorityCardFlow.
     */
    private var isConnectingToTerminal = false

    /**
     * The pending LaunchAuth or ShowFullEmissionAuth event. It is cleared when a bank or
     * full-emission result arrives, and checkBankAppAuth reads it to decide whether to cancel.
     */
    private var authRun: PaymentModeEvent? = null

    /**
     * Holds the order amount only when the order type needs a balance check, and null otherwise;
     * pay treats a non-null value as the signal to validate.
     */
    private var sumToValidate: Long? = null

    /**
     * Stays -1 until paymentReady sets it, so checkSufficientFundsForPaymentWithCancellation takes
     * the no-order branch (orderAmount <= 0) for cards loaded before an order arrives.
     */
    private var orderAmount: Long = -1L

    /**
     * Config setup is launched first; Bluetooth state observation runs in its own coroutine, so
     * neither one waits for the other.
     */
    init {
        setupConfig()

        viewModelScope.launch {
            observeBluetoothStateChange()
        }
    }

    /**
     * A null choice leaves the saved biometric preference untouched, but full-emission
     * authorization still starts.
     */
    fun onBiometricsSuggestionContinue(isUserEnable: Boolean?, reason: AuthReason) {
        if (isUserEnable != null)
            authHandler.saveUserLocalAuthChoice(isUserEnable)

        startFullEmissionAuth(reason)
    }

    /**
     * Uses the refresh token when isRefreshAuthAvailable allows it; otherwise it falls back to
     * bank authorization.
     */
    private suspend fun handleSessionId(sessionIdModel: SessionIdModel) {
        when (isRefreshAuthAvailable(sessionIdModel)) {
            true -> runRefreshAuthorization(sessionIdModel.sessionId)
            false -> runBankAuthorization(sessionIdModel)
        }
    }

    /**
     * On success it re-enters askForFullEmissionIfNeeded, which now acts on the reason if the bank
     * or biometric flags are set. On failure it shows the Unauthorized dialog.
     */
    fun <T> onFullEmissionAuthResult(authResult: AuthResult<T>, activity: FragmentActivity?) {
        authRun = null
        activity?.let(nmtCoordinator::closeNmtScreens)

        if (authResult.isAuthSuccess) {
            askForFullEmissionIfNeeded(authResult.authReason)
            return
        }
        send(PaymentModeEvent.ShowDialog(DialogType.Unauthorized))
    }

    /**
     * Acts only while bank authorization has not finished and a launch or full-emission auth is
     * pending. LaunchAuth is compared with ==, while ShowFullEmissionAuth carries a reason and is
     * matched by type.
     */
    fun checkBankAppAuth(activity: Activity) {
        if (!bankAuthenticationContract.isBankAuthorizationFinished) {
            authRun?.takeIf {
                it == PaymentModeEvent.LaunchAuth || it is PaymentModeEvent.ShowFullEmissionAuth
            }?.let {
                cancelBankAppAuth(activity)
            }
        }
    }

    /**
     * The branches are checked in order: the biometric suggestion comes first, then the
     * reason-specific action if the user was already authorized by bank or biometrics, and
     * otherwise a new full-emission auth. Example: pay with an order of 600000 after a bank login
     * reaches VALIDATE_SUM_WITH_PAY and calls startPayment.
     */
    private fun askForFullEmissionIfNeeded(reason: AuthReason) {
        when {
            authHandler.getShouldWeShowBiometricAlert() -> {
                send(PaymentModeEvent.ShowBiometricSuggestion(getBiometricSuggestionModel(), reason))
            }

            authHandler.wasAuthByBank || authHandler.wasBiometricAuth -> {
                when (reason) {
                    AuthReason.SHOW_CARD_LIST -> {
                        send(PaymentModeEvent.ShowCardList(sumToValidate))
                    }

                    AuthReason.CHANGE_CARD -> {
                        // Makes the first card that covers orderAmount the priority card and shows
                        // the snackbar with the current card tokens; if no card covers it, nothing
                        // is sent.
                        viewModelScope.launch {
                            findCardWithEnoughMoney()?.let {
                                cardDataManager.setCardPriority(it.paymentId)
                                val cards = cardDataManager.getCardTokens()
                                send(PaymentModeEvent.ShowNotEnoughMoneySnackbar(cards))
                            }
                        }
                    }

                    AuthReason.VALIDATE_SUM_WITH_PAY -> {
                        // Stored in payJob so that the isActive guard in pay sees this payment as
                        // running.
                        payJob = viewModelScope.launch {
                            startPayment()
                        }
                    }

                    // These reasons need no follow-up once the user is already authorized.
                    AuthReason.INITIAL_AUTH,
                    AuthReason.OFFLINE,
                    AuthReason.VALIDATE_SUM,
                    AuthReason.CANCEL,
                        -> Unit
                }
            }

            else -> startFullEmissionAuth(reason)
        }
    }

    /**
     * Uses the app-name variants of the title and message when merchant data has an application
     * name, and the generic strings otherwise.
     */
    private fun getBiometricSuggestionModel(): TwoButtonsDialogModel {
        val applicationName = merchantDataProvider.merchantData.value?.applicationName

        return TwoButtonsDialogModel(
            title = if (applicationName != null)
                resourceManager.getString(
                    R.string.client_ble_biometrics_dialog_title_with_app_name,
                    applicationName
                ) else resourceManager.getString(R.string.client_ble_biometrics_dialog_title),
            message = if (applicationName != null)
                resourceManager.getString(
                    R.string.client_ble_biometrics_dialog_message_with_app_name,
                    applicationName
                ) else resourceManager.getString(R.string.client_ble_biometrics_dialog_message),
            positiveButtonText = resourceManager.getString(
                R.string.client_ble_biometrics_dialog_positive_button
            ),
            negativeButtonText = resourceManager.getString(
                R.string.client_ble_biometrics_dialog_negative_button
            )
        )
    }

    /**
     * The event is stored in authRun before it is sent, so checkBankAppAuth can cancel it while it
     * is pending.
     */
    private fun startFullEmissionAuth(reason: AuthReason) {
        PaymentModeEvent.ShowFullEmissionAuth(reason).also {
            authRun = it
            send(it)
        }
    }

    /**
     * Each event is emitted from its own coroutine in viewModelScope.
     */
    private fun send(paymentModeEvent: PaymentModeEvent) {
        viewModelScope.launch {
            // Any other dialog first closes the EnableBluetooth dialog and then emits the event
            // itself. Each event is wrapped, so a collector handles it once.
            if (paymentModeEvent is PaymentModeEvent.ShowDialog &&
                paymentModeEvent.dialogType != DialogType.EnableBluetooth
            ) {
                _event.emit(Event(PaymentModeEvent.CloseDialog(DialogType.EnableBluetooth)))
            }
            _event.emit(Event(paymentModeEvent))
        }
    }

    /**
     * Goes through onCloseClicked, which maps a PaymentSuccess state to SPayState.Success.
     */
    fun onSuccessButtonClicked() {
        onCloseClicked()
    }

    /**
     * Returns at once if a payment job is still running. A missing card or amount counts as
     * balance -1. Example: sumToValidate = 700000 and balance 800000 skip the first branch and,
     * because 700000 >= SUM_FOR_AUTHORIZATION, go to authorization; with sumToValidate null,
     * payment starts directly.
     */
    fun pay() {
        if (payJob?.isActive == true) return
        payJob = viewModelScope.launch {
            val paymentTool =
                cardDataManager.getCardTokens()
            val balance = paymentTool?.amountData?.amount ?: -1L
            when {
                balance < orderAmount && sumToValidate != null ->
                    send(PaymentModeEvent.ShowDialog(DialogType.NotEnoughMoney))

                sumToValidate != null && orderAmount >= SUM_FOR_AUTHORIZATION -> {
                    askForFullEmissionIfNeeded(AuthReason.VALIDATE_SUM_WITH_PAY)
                }

                else -> startPayment()
            }
        }
    }

    /**
     * Splits the first token off the saved payment tool, stores the rest, marks the state
     * PaymentStarted and then starts the BLE payment with that token. It does nothing when no card
     * tokens are stored.
     */
    private suspend fun startPayment() {
        cardDataManager.getCardTokens()?.let { paymentTool ->
            val (newPaymentTool, firstToken) = paymentTool.splitPaymentToolAndFirstToken()
            cardDataManager.saveCardTokens(newPaymentTool)

            dispatch(PaymentModeAction.PaymentStarted)

            startPayment(BlePayConfig(firstToken, 1))
        }
    }

    /**
     * Read once, when the initial Loading state is built.
     */
    private fun isTerminalVideoDownloaded() = remoteFilesManager.isTerminalVideoDownloaded()

    /**
     * checkDevice runs before the try, so a failed result dispatches its error and cancels the
     * job. An insecure device gives UnsecureDevice. Without a refresh token the boarding screen is
     * shown; with one, dependencies initialize. setupSdk runs in both cases.
     */
    private fun setupConfig() {
        setupConfigJob = viewModelScope.launch {
            val isDeviceSecure = checkDevice().handleResultWithCancellation()
            LoggerFacade.log("ClientBleSdk - device check: $isDeviceSecure")
            try {
                if (!isDeviceSecure) {
                    LoggerFacade.log(
                        "setupConfig check result catch error",
                        priority = Priority.ERROR
                    )
                    dispatch(PaymentModeAction.OnError(BleSdkError.UnsecureDevice()))
                    return@launch
                }

                if (bleSettings == null) {
                    bleSettings = getBleConfig
                        .getBleInitConfig()
                        .handleResultWithCancellation()
                }

                bleSettings?.let {
                    when (hasRefreshToken()) {
                        false -> {
                            send(PaymentModeEvent.ShowBoarding(it.mediaContent.boardingUrl))
                        }

                        true -> {
                            dispatch(PaymentModeAction.InitializeDependencies)
                        }
                    }

                    setupSdk(it)
                }
            } catch (cancellation: CancellationException) {
                // Rethrown so that cancellation raised by handleResultWithCancellation, whose
                // error was already dispatched, is not reported a second time as Unexpected.
                throw cancellation
            } catch (e: Throwable) {
                LoggerFacade.log("setupConfig catch error: $e", priority = Priority.ERROR)
                dispatch(PaymentModeAction.OnError(BleSdkError.Unexpected(e)))
            }
        }

    }

    /**
     * Videos are downloaded first. The Default scenario then sets the terminal background video
     * and launches the BLE SDK; any other scenario goes straight to handleSuccessfulConnection.
     */
    private suspend fun setupSdk(bleConfig: ClientBleSettings) {
        setupVideos()
        LoggerFacade.log("ClientBleSdk - BleConfig: $bleConfig")
        when (memoryStorage.paymentScenario) {
            is PaymentScenario.Default -> {
                setBackgroundVideo("TERMINAL_VIDEO_KEY", true)

                launchBleSdk(bleInitConfig = bleConfig.bleInitConfig)
            }

            else -> {
                handleSuccessfulConnection()
            }
        }
    }

    private suspend fun setupVideos() {
        remoteFilesManager.downloadVideoFiles()
    }

    /**
     * ScanStartTooFrequently gets its own SDK error; every other BLE error is wrapped in
     * BleModuleException.
     */
    override fun proceedBleError(error: BleError) {
        when (error) {
            is BleError.Error.ScanStartTooFrequently -> {
                dispatch(PaymentModeAction.OnError(BleSdkError.BleStartTooFrequently()))
            }

            else -> dispatch(PaymentModeAction.OnError(BleSdkError.BleModuleException(error)))
        }
    }

    /**
     * On Failure it logs, dispatches the exception as an error and throws CancellationException.
     * launch treats that exception as normal cancellation, so the coroutine stops without reaching
     * the exception handler.
     */
    private fun <T> Result<T>.handleResultWithCancellation(): T {
        return when (this) {
            is Result.Success -> this.data
            is Result.Failure -> {
                LoggerFacade.log("result catch error: $exception", priority = Priority.ERROR)
                dispatchError(this.exception)
                throw CancellationException("Received error: ${this@ClientBlePaymentViewModel}")
            }
        }
    }

    /**
     * Once the previous state is Error, the state is frozen: no new state is published, no action
     * side effects run, and only a CloseSdk event is still sent. Entering Error first cancels the
     * Bluetooth jobs. The side effects below may call dispatch again.
     */
    override fun dispatch(action: PaymentModeAction) {
        val prevState = _screenState.value
        val (newState, newEvent) = reducer.reduce(_screenState.value, action)

        LoggerFacade.log("dispatched: $prevState, reduced: $newState, $newEvent")

        // In the error state only the close event is still delivered
        if (prevState is PaymentModeState.Error) {
            if (newEvent is PaymentModeEvent.CloseSdk) {
                send(newEvent)
            }
            return
        }

        LoggerFacade.log("state and event dispatched: $action")

        if (newState is PaymentModeState.Error) {
            cancelBluetoothJobs()
        }
        _screenState.value = newState

        // Auth-launching events are remembered so that a later result or checkBankAppAuth can
        // match them.
        if (newEvent is PaymentModeEvent.LaunchAuth ||
            newEvent is PaymentModeEvent.ShowFullEmissionAuth
        ) {
            authRun = newEvent
        }
        newEvent?.let {
            send(it)
        }

        // Side effects start only after the new state is published, so the reducer has already
        // moved the state for the step that follows.
        when (action) {
            is PaymentModeAction.InitializeDependencies -> initializeDependenciesAndGoToLoadSessionId()
            is PaymentModeAction.LoadSessionId -> loadSessionId()
            is PaymentModeAction.StartSdkAuth -> startSdkAuth(action)
            is PaymentModeAction.LoadTokenList -> subscribeToPriorityCardFlow(action.sessionId)
            is PaymentModeAction.OnBankAuthResultReceived -> {
                // The pending auth is cleared and the NMT screens are closed before the result is
                // handled.
                authRun = null
                action.activity?.let(nmtCoordinator::closeNmtScreens)
                when (action.bankAuthResult.isAuthSuccess) {
                    true -> {
                        // Falls back to an empty session id when memory storage holds no session
                        // model.
                        val sessionId = memoryStorage.sessionIdModel?.sessionId.orEmpty()
                        goToStartSdkAuth(
                            sessionId = sessionId,
                            authModel = action.bankAuthResult.authData,
                            authMethod = action.bankAuthResult.authMethod
                        )
                    }

                    // Wraps the bank error text in IllegalStateException so that the error state
                    // carries a throwable.
                    false -> dispatch(
                        PaymentModeAction.OnError(
                            BleSdkError.BankUnauthorized(IllegalStateException(action.bankAuthResult.error))
                        )
                    )
                }
            }

            else -> Unit
        }
    }

    /**
     * The SSL interactor must initialize successfully before the session id is requested; a
     * failure stops the chain here.
     */
    private fun initializeDependenciesAndGoToLoadSessionId() {
        viewModelScope.launch {
            sslInteractor.initSslInteractor().handleResultWithCancellation()
            dispatch(PaymentModeAction.LoadSessionId)
        }
    }

    private fun loadSessionId() {
        viewModelScope.launch {
            getSessionId().handleResultWithCancellation().let { handleSessionId(it) }
        }
    }

    /**
     * All three conditions must hold: the feature flag, an active refresh token reported by the
     * server (null counts as false), and a locally stored refresh token.
     */
    private suspend fun isRefreshAuthAvailable(sessionIdResponseBody: SessionIdModel): Boolean {
        val remoteConfigFlag = configRepository.isFeatureEnabled(FeatureName.REFRESH_TOKEN)
        val validIsActive = sessionIdResponseBody.refreshTokenIsActive ?: false
        val validSid = hasRefreshToken()

        return remoteConfigFlag && validIsActive && validSid
    }

    /**
     * Marks the login as refresh-based and starts SDK auth with no auth model and the APP method;
     * startSdkAuth reads this flag if the call fails.
     */
    private fun runRefreshAuthorization(sessionId: String) {
        authHandler.saveAuthByRefreshFlag(true)
        dispatch(
            PaymentModeAction.StartSdkAuth(
                sessionId,
                null,
                GetAuthModelParams.AuthMethod.APP,
            )
        )
    }

    /**
     * Clears all saved auth data before asking the reducer to start bank authorization.
     */
    private fun runBankAuthorization(sessionIdModel: SessionIdModel) {
        authHandler.clearAuthSavedData(AuthHandler.AuthDataMode.ALL)
        dispatch(PaymentModeAction.StartBankAuth(sessionIdModel))
    }

    private fun goToStartSdkAuth(
        sessionId: String,
        authModel: SidAuthResultModel?,
        authMethod: GetAuthModelParams.AuthMethod,
    ) {
        dispatch(PaymentModeAction.StartSdkAuth(sessionId, authModel, authMethod))
    }

    /**
     * Reopens ClientBleActivity with a VIEW intent carrying a cancel URI, and leaves handling that
     * URI to the activity.
     */
    private fun cancelBankAppAuth(activity: Activity) {
        val intent = Intent(activity, ClientBleActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse("bluepaysdk://payment/cancel")
        }
        activity.startActivity(intent)
    }

    private fun dispatchError(throwable: Throwable) {
        dispatch(PaymentModeAction.OnError(throwable))
    }

    /**
     * The session model is copied before the auth call. If a refresh-based login fails, cookies
     * and the refresh flag are cleared and the copy restarts bank authorization. Any other
     * failure, or a missing copy, dispatches BankUnauthorized.
     */
    private fun startSdkAuth(action: PaymentModeAction.StartSdkAuth) {
        viewModelScope.launch {
            val deviceInfo = getDeviceInfo().handleResultWithCancellation()
            val redirectUri = merchantDataProvider.merchantData.value?.redirectUri.orEmpty()
            val appName = merchantDataProvider.merchantData.value?.applicationName.orEmpty()
            val params = GetAuthModelParams(
                sessionId = action.sessionId,
                authMethod = action.authMethod,
                deviceInfo = deviceInfo,
                redirectUri = redirectUri,
                authCode = action.authModel?.authCode,
                state = action.authModel?.state,
                applicationName = appName
            )
            val sessionIdCopy = memoryStorage.sessionIdModel

            when (val sdkAuthResult = sdkAuth.invoke(params)) {
                is Result.Success -> {
                    dispatch(PaymentModeAction.LoadTokenList(action.sessionId))
                }

                is Result.Failure -> {
                    val authDataMode = authHandler.wasAuthByRefresh
                    when {
                        authDataMode -> {
                            setCookieHandler.clearSetCookieData()
                            authHandler.saveAuthByRefreshFlag(false)
                        }
                    }
                    if (authDataMode && sessionIdCopy != null) {
                        runBankAuthorization(sessionIdCopy)
                    } else {
                        dispatchError(BleSdkError.BankUnauthorized(sdkAuthResult.exception))
                    }

                }
            }
        }
    }

    /**
     * getPriorityCardFlow gets loadCards as its loader. Each emission dispatches
     * OnPaymentToolAvailable, then for a non-null card dispatches CardSelected, saves the card and
     * signals that the app is ready for the sum. Each call adds another collector in
     * viewModelScope.
     */
    private fun subscribeToPriorityCardFlow(sessionId: String) {
        val flow = cardDataManager.getPriorityCardFlow { loadCards(sessionId) }
        flow
            .onEach { card ->
                val hasMultipleCards = cardDataManager.cardList.size > 1

                dispatch(
                    PaymentModeAction.OnPaymentToolAvailable(
                        severalCards = hasMultipleCards,
                        isConnectingToTerminal = isConnectingToTerminal
                    )
                )
                card?.let {
                    dispatch(
                        PaymentModeAction.CardSelected(
                            paymentTool = it,
                            severalCards = hasMultipleCards,
                            isConnectingToTerminal = isConnectingToTerminal,
                        )
                    )
                    cardDataManager.saveCardTokens(it)
                    Log.d("ClientBleAndroid", "$this --- appReadyToGetSum=true")
                    appReadyToGetSum()
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Returns the first card in list order whose funds cover orderAmount, or null.
     */
    private fun findCardWithEnoughMoney(): ListTokensModel.PaymentTool? =
        cardDataManager.cardList.firstOrNull {
            it.checkSufficientFunds(orderAmount)
        }

    /**
     * The funds check runs before the result is unwrapped, so a card problem is dispatched and
     * cancels the job before the list is stored. A Failure passes the check and is then dispatched
     * by handleResultWithCancellation.
     */
    private suspend fun loadCards(sessionId: String): List<ListTokensModel.PaymentTool> {
        val appPackageName = merchantDataProvider.merchantData.value?.appPackageName.orEmpty()
        val applicationName = merchantDataProvider.merchantData.value?.applicationName.orEmpty()
        val params = GetListTokensModelParams(
            sessionId,
            appPackageName,
            applicationName,
            null,
        )
        val listTokensResult = getListTokensModelUseCase.invoke(params)
        checkSufficientFundsForPaymentWithCancellation(listTokensResult)

        return listTokensResult
            .handleResultWithCancellation()
            .paymentTools
            .orEmpty()
            .also { cardDataManager.setCardList(it) }
    }

    /**
     * With no order yet (orderAmount <= 0), it fails only when no card passes checkBalance. With
     * an order, every card must fail to cover it; for example, orderAmount 300000 with balances
     * 100000 and 200000 gives InsufficientFunds. A Failure result is left for the caller.
     */
    private fun checkSufficientFundsForPaymentWithCancellation(result: Result<ListTokensModel>) {
        when (result) {
            is Result.Success -> {
                when {
                    orderAmount <= 0 &&
                        result.data.hasNoCardWithMoney() -> {
                        BleSdkError.NoAvailableCard()
                    }

                    orderAmount > 0 &&
                        result.data.paymentTools.orEmpty().none { it.checkSufficientFunds(orderAmount) } -> {
                        BleSdkError.InsufficientFunds()
                    }

                    else -> null
                }
            }

            is Result.Failure -> null
        }?.let {
            // The error is dispatched first, so the error state is set before the exception stops
            // the coroutine.
            dispatch(PaymentModeAction.OnError(it))
            throw CancellationException("Нет доступных для оплаты карт")
        }
    }

    fun changeCardBalanceVisibility() {
        cardDataManager.changeBalanceVisibility()
    }

    /**
     * The base handling runs before the state moves to PaymentSuccess.
     */
    override fun paymentCompleted() {
        super.paymentCompleted()
        dispatch(PaymentModeAction.PaymentSuccess)
    }

    /**
     * Turns a disabled Bluetooth adapter into an error state, which also cancels the Bluetooth
     * jobs in dispatch.
     */
    override fun dispatchDisabledBluetoothError() {
        dispatch(PaymentModeAction.OnError(BleSdkUnavailableError.BluetoothDisabled()))
    }

    /**
     * The order type defaults to payment and is lowercased before the check. Example: a bnpl order
     * of 300000 with balance 100000 switches card if another card covers it, or stops with
     * InsufficientFunds. An order of 600000 with balance 700000 asks for VALIDATE_SUM. Except in
     * the InsufficientFunds case, PaymentReady is always dispatched.
     */
    override fun paymentReady(orderModel: BleOrderModel) {
        viewModelScope.launch {
            val type = orderModel.parameters?.get(PARAM_TYPE) ?: PARAM_PAYMENT_TYPE
            val shouldValidateBalance = type.lowercase() in typesForValidation

            orderAmount = orderModel.sum.toLong()
            sumToValidate = if (shouldValidateBalance) orderAmount else null

            val currentCard = cardDataManager.getCardTokens()
            // A missing card or amount counts as balance 0 here, unlike the -1 used in pay.
            val balance = currentCard?.amountData?.amount ?: 0L

            if (shouldValidateBalance && balance < orderAmount) {
                if (findCardWithEnoughMoney() == null) {
                    dispatch(PaymentModeAction.OnError(BleSdkError.InsufficientFunds()))
                    return@launch
                }
                askForFullEmissionIfNeeded(AuthReason.CHANGE_CARD)
            }
            if (orderAmount >= SUM_FOR_AUTHORIZATION && shouldValidateBalance && balance >= orderAmount) {
                askForFullEmissionIfNeeded(AuthReason.VALIDATE_SUM)
            }

            dispatch(
                PaymentModeAction.PaymentReady(
                    orderModel,
                    currentCard,
                    cardDataManager.cardList.size > 1
                )
            )
        }
    }

    /**
     * Success is reported only from the PaymentSuccess state, a SimpleError reports its mapped
     * throwable, and any other state closes as Cancel.
     */
    fun onCloseClicked() {
        val state = screenState.value
        dispatch(
            PaymentModeAction.CloseSdk(
                when {
                    state == PaymentModeState.Content.PaymentSuccess -> SPayState.Success
                    state is PaymentModeState.Error.SimpleError -> state.throwable.toSPayState()
                    else -> SPayState.Cancel
                }
            )
        )
    }

    /**
     * After the base restart, connecting is reset and the state returns to the current card with
     * the multi-card flag.
     */
    override fun onBleRestart() {
        super.onBleRestart()
        isConnectingToTerminal = false
        viewModelScope.launch {
            val tool = cardDataManager.getCardTokens()
            dispatch(
                PaymentModeAction.PaymentReset(
                    tool,
                    cardDataManager.cardList.size > 1
                )
            )
        }
    }

    /**
     * Sets the flag before dispatching, so card actions sent afterwards carry
     * isConnectingToTerminal = true.
     */
    override fun onTerminalConnecting() {
        super.onTerminalConnecting()
        isConnectingToTerminal = true
        dispatch(PaymentModeAction.ConnectingToTerminal)
    }

    /**
     * Reads the current published state, which dispatch freezes once it is an Error.
     */
    override fun isErrorState(): Boolean = screenState.value is PaymentModeState.Error

    override fun isPaymentStarted(): Boolean =
        screenState.value is PaymentModeState.Content.PaymentStarted

    /**
     * With one card or none there is nothing to choose, so no authorization is started.
     */
    fun onSelectCardClicked() {
        if (cardDataManager.cardList.size <= 1) {
            return
        }
        askForFullEmissionIfNeeded(AuthReason.SHOW_CARD_LIST)
    }

    /**
     * Public entry for starting the session chain, for example after boarding when no refresh
     * token was found.
     */
    fun initializeDependencies(){
        dispatch(PaymentModeAction.InitializeDependencies)
    }

    /**
     * True when no card passes checkBalance, including when the list is empty or null.
     */
    private fun ListTokensModel.hasNoCardWithMoney(): Boolean =
        !paymentTools.orEmpty().any { it.checkBalance() }

    /**
     * The payment types are matched against the lowercased type parameter. SUM_FOR_AUTHORIZATION
     * is compared directly with orderAmount, so it uses the same units as the order sum.
     */
    companion object {
        private val typesForValidation = listOf(PARAM_PAYMENT_TYPE, PARAM_BNPL_TYPE)

        private const val SUM_FOR_AUTHORIZATION = 500_000

        private const val PARAM_TYPE = "type"
        private const val PARAM_BNPL_TYPE = "bnpl"
        private const val PARAM_PAYMENT_TYPE = "payment"
    }
}
