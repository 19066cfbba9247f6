/*
 * Drives the offline Bluetooth payment screen: on creation it checks the device, loads the stored
 * card with its payment tokens, asks for biometric authorization and then starts or resumes the
 * Bluetooth terminal session. Every screen change passes through dispatch, which runs the reducer
 * on the current state and publishes the new state and an optional one-shot event; once the state
 * is an error, only CloseSdk events still get out. Events reach the screen through send, which
 * emits them on a shared flow mirrored as a state flow. Each pay call spends the first token of
 * the card and stores the rest before the payment starts.
 */
package modern.payments.clientBle.presentation.viewModel

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import java.util.concurrent.CancellationException
import modern.payments.ble.api.model.BleError
import modern.payments.ble.api.model.BleOrderModel
import modern.payments.ble.api.model.BlePayConfig
import modern.payments.clientBle.R
import modern.payments.clientBle.api.BleSdkError
import modern.payments.clientBle.api.BleSdkUnavailableError
import modern.payments.clientBle.api.SPayState
import modern.payments.clientBle.api.mapper.toSPayState
import modern.payments.clientBle.data.storage.MemoryStorage
import modern.payments.clientBle.di.EasyDI
import modern.payments.clientBle.domain.auth.AuthHandler
import modern.payments.clientBle.domain.auth.AuthReason
import modern.payments.clientBle.domain.auth.AuthResult
import modern.payments.clientBle.domain.manager.BleManager
import modern.payments.clientBle.domain.manager.CardDataManager
import modern.payments.clientBle.domain.model.PaymentScenario
import modern.payments.clientBle.domain.model.response.ListTokensModel
import modern.payments.clientBle.domain.provider.MerchantDataProvider
import modern.payments.clientBle.domain.repository.ConfigRepository
import modern.payments.clientBle.domain.usecase.CheckDeviceUseCase
import modern.payments.clientBle.domain.util.Result
import modern.payments.clientBle.presentation.fragment.DialogType
import modern.payments.clientBle.presentation.fragment.action.OfflinePaymentModeAction
import modern.payments.clientBle.presentation.fragment.state.OfflinePaymentModeState
import modern.payments.clientBle.presentation.model.TwoButtonsDialogModel
import modern.payments.clientBle.presentation.reducer.ClientBleOfflinePaymentModeReducer
import modern.payments.clientBle.presentation.util.event.Event
import modern.payments.clientBle.util.ResourceManager
import modern.payments.clientBle.util.logging.LoggerFacade

/**
 * Callbacks from the Bluetooth base class (connecting, ready, completed, restart, errors) are each
 * turned into a reducer action here, so the screen reads only screenState and event.
 */
internal class ClientBleOfflinePaymentViewModel(
    private val reducer: ClientBleOfflinePaymentModeReducer,
    private val memoryStorage: MemoryStorage,
    private val authHandler: AuthHandler,
    private val merchantDataProvider: MerchantDataProvider,
    private val configRepository: ConfigRepository,
    bleManager: BleManager
) : ClientBlePaymentViewModelBase<OfflinePaymentModeAction>(bleManager) {

    /**
     * The three lazy dependencies are resolved from the root locator on first access. checkDevice
     * and cardDataManager are first used by setupConfig right after construction, and
     * resourceManager only when the biometric suggestion is built.
     */
    private val cardDataManager: CardDataManager by lazy {
        EasyDI.rootLocator.resolve(CardDataManager::class, null)
    }

    private val checkDevice: CheckDeviceUseCase by lazy {
        EasyDI.rootLocator.resolve(CheckDeviceUseCase::class, null)
    }

    private val resourceManager: ResourceManager by lazy {
        EasyDI.rootLocator.resolve(ResourceManager::class, null)
    }

    /**
     * Assigned by validateUserAndCard and replaced by pay with the card minus its spent token. pay
     * and paymentReady read it, so they need the setup to have assigned it first.
     */
    private lateinit var priorityCard: ListTokensModel.PaymentTool

    private val _screenState: MutableStateFlow<OfflinePaymentModeState> =
        MutableStateFlow(OfflinePaymentModeState.Loading)
    override val screenState: StateFlow<OfflinePaymentModeState> = _screenState.asStateFlow()

    private val _event = MutableSharedFlow<Event<OfflinePaymentModeEvent>>()
    /**
     * Collected eagerly into a state flow that starts at null, so the latest event is kept for a
     * screen that subscribes later, and each new event overwrites the previous one.
     */
    val event: StateFlow<Event<OfflinePaymentModeEvent>?> = _event.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        null,
    )

    /**
     * Both coroutines run in viewModelScope and stop when it is cleared; setupConfig launches its
     * own coroutine and returns at once.
     */
    init {
        setupConfig()
        viewModelScope.launch {
            observeBluetoothStateChange()
        }
    }

    private fun dispatchError(error: Throwable) = dispatch(OfflinePaymentModeAction.OnError(error))

    private fun getBiometricSuggestionModel(): TwoButtonsDialogModel {
        // Null merchant data or a null application name selects the generic title and message;
        // otherwise both strings get the name as their argument.
        val applicationName = merchantDataProvider.merchantData.value?.applicationName
        return TwoButtonsDialogModel(
            title = if (applicationName != null) {
                resourceManager.getString(
                    R.string.client_ble_biometrics_dialog_title_with_app_name,
                    applicationName,
                )
            } else {
                resourceManager.getString(R.string.client_ble_biometrics_dialog_title)
            },
            message = if (applicationName != null) {
                resourceManager.getString(
                    R.string.client_ble_biometrics_dialog_message_with_app_name,
                    applicationName,
                )
            } else {
                resourceManager.getString(R.string.client_ble_biometrics_dialog_message)
            },
            positiveButtonText = resourceManager.getString(R.string.client_ble_biometrics_dialog_positive_button),
            negativeButtonText = resourceManager.getString(R.string.client_ble_biometrics_dialog_negative_button),
        )
    }

    // Returns the data of a success; on failure dispatches the error and cancels the calling coroutine.
    private fun <T> Result<T>.handleResultWithCancellation(): T = when (this) {
        is Result.Success -> data

        is Result.Failure -> {
            dispatchError(exception)
            // The message carries this ViewModel's toString, not the failure, which already went
            // to the reducer through dispatchError. On the JVM the coroutine library treats this
            // exception type as cancellation, so the launching coroutine ends without reaching a
            // crash handler.
            throw CancellationException("Received error: ${this@ClientBleOfflinePaymentViewModel}")
        }
    }

    /**
     * Goes through the reducer like any other error, so it also stops Bluetooth jobs unless the
     * screen is already in an error.
     */
    override fun dispatchDisabledBluetoothError() =
        dispatch(OfflinePaymentModeAction.OnError(BleSdkUnavailableError.BluetoothDisabled()))

    /**
     * Any Error subtype counts, not only SimpleError.
     */
    override fun isErrorState(): Boolean = screenState.value is OfflinePaymentModeState.Error

    override fun isPaymentStarted(): Boolean =
        screenState.value is OfflinePaymentModeState.Content.PaymentStarted

    /**
     * Only a too-frequent scan start gets its own SDK error; every other Bluetooth error is
     * wrapped whole in BleModuleException.
     */
    override fun proceedBleError(error: BleError) {
        when (error) {
            is BleError.Error.ScanStartTooFrequently -> {
                dispatch(OfflinePaymentModeAction.OnError(BleSdkError.BleStartTooFrequently()))
            }
            else -> {
                dispatch(OfflinePaymentModeAction.OnError(BleSdkError.BleModuleException(error)))
            }
        }
    }

    private fun send(event: OfflinePaymentModeEvent) {
        // Each event is emitted from its own coroutine, so send returns at once and its callers
        // need not suspend.
        viewModelScope.launch {
            // Any other dialog replaces a shown Bluetooth dialog
            if (event is OfflinePaymentModeEvent.ShowDialog &&
                event.dialogType != DialogType.EnableBluetooth
            ) {
                _event.emit(Event(OfflinePaymentModeEvent.CloseDialog(DialogType.EnableBluetooth)))
            }
            _event.emit(Event(event))
        }
    }

    private fun setupConfig() {
        setupConfigJob = viewModelScope.launch {
            // A failed check dispatches its error and ends this coroutine. A successful false
            // result is reported as an unsecure device instead.
            val isDeviceChecked = checkDevice().handleResultWithCancellation()
            LoggerFacade.log("ClientBleSdk - device check: $isDeviceChecked")
            if (!isDeviceChecked) {
                dispatch(OfflinePaymentModeAction.OnError(BleSdkError.UnsecureDevice()))
                return@launch
            }
            // Fails when no card is stored, when the card has no payment tokens or when there is
            // no refresh token. The user is then sent to connect to the internet, and no Bluetooth
            // setup follows.
            if (!validateUserAndCard()) {
                send(
                    OfflinePaymentModeEvent.ShowDialog(
                        DialogType.ConnectToInternetError("Token not found"),
                    ),
                )
                return@launch
            }

            setBackgroundVideo("TERMINAL_VIDEO_KEY", true)
            // The reducer receives the loaded card before authorization is asked for.
            dispatch(OfflinePaymentModeAction.OnPaymentToolAvailable(priorityCard))
            // Asked here, not when the screen collects the card: connecting to an already connected
            // terminal replaces the card state before the screen may see it.
            askForFullEmission()
            setupSdk()
        }
    }

    private suspend fun setupSdk() {
        // Only the Default scenario launches the Bluetooth module with the stored config. Any
        // other scenario continues as if a terminal connection had already succeeded.
        if (memoryStorage.paymentScenario is PaymentScenario.Default) {
            launchBleSdk(configRepository.moduleBleConfig)
        } else {
            handleSuccessfulConnection()
        }
    }

    private fun startFullEmissionAuth() {
        // A null answer counts as disabled, the same as false.
        if (authHandler.isBiometricAuthEnabled() == true) {
            send(OfflinePaymentModeEvent.ShowFullEmissionAuth(AuthReason.OFFLINE))
        } else {
            send(
                OfflinePaymentModeEvent.ShowDialog(
                    DialogType.ConnectToInternetError("Biometric not allowed by user"),
                ),
            )
        }
    }

    private suspend fun validateUserAndCard(): Boolean {
        // priorityCard is assigned before the token checks, so it holds the card even when this
        // returns false. It stays unassigned only when no card is stored.
        priorityCard = cardDataManager.getCardTokens() ?: return false
        val hasPaymentTokens = priorityCard.paymentTokens.isNotEmpty()
        return hasRefreshToken() && hasPaymentTokens
    }

    fun askForFullEmission() {
        // When the biometric suggestion is due, the user sees it first and
        // onBiometricsSuggestionContinue resumes the flow; otherwise authorization starts
        // directly.
        if (authHandler.getShouldWeShowBiometricAlert()) {
            send(
                OfflinePaymentModeEvent.ShowBiometricSuggestion(getBiometricSuggestionModel()),
            )
        } else {
            startFullEmissionAuth()
        }
    }

    fun onBiometricsSuggestionContinue(isUserEnable: Boolean?) {
        // A null choice leaves the saved preference unchanged but still continues to
        // authorization.
        if (isUserEnable != null) {
            authHandler.saveUserLocalAuthChoice(isUserEnable)
        }
        startFullEmissionAuth()
    }

    override fun onBleRestart() {
        // The base restart runs first, and only then does the reducer get PaymentReset.
        super.onBleRestart()
        dispatch(OfflinePaymentModeAction.PaymentReset)
    }

    fun onCloseClicked() {
        // For example, closing after PaymentSuccess reports Success, closing from a SimpleError
        // reports that error mapped to an SPayState, and closing from Loading or any other state
        // reports Cancel.
        dispatch(
            OfflinePaymentModeAction.CloseSdk(
                when (val state = screenState.value) {
                    OfflinePaymentModeState.Content.PaymentSuccess -> SPayState.Success
                    is OfflinePaymentModeState.Error.SimpleError -> state.throwable.toSPayState()
                    else -> SPayState.Cancel
                },
            ),
        )
    }

    fun <T> onFullEmissionAuthResult(authResult: AuthResult<T>) {
        // Both a success and the OFFLINE reason are required. A successful result for another
        // reason is treated like a failure and shows the internet dialog.
        if (authResult.isAuthSuccess && authResult.authReason == AuthReason.OFFLINE) {
            Log.d("ClientBleAndroid", "$this --- appReadyToGetSum=true")
            appReadyToGetSum()
        } else {
            send(
                OfflinePaymentModeEvent.ShowDialog(
                    DialogType.ConnectToInternetError(
                        "Biometric not passed",
                    ),
                ),
            )
        }
    }

    /**
     * Closing after a success goes the same way as a close click, so from PaymentSuccess it
     * reports Success.
     */
    fun onSuccessButtonClicked() = onCloseClicked()

    override fun onTerminalConnecting() {
        super.onTerminalConnecting()
        dispatch(OfflinePaymentModeAction.ConnectingToTerminal)
    }

    fun pay() {
        // A tap while a payment job is still active is ignored, so overlapping taps do not spend a
        // second token.
        if (payJob?.isActive == true) return
        payJob = viewModelScope.launch {
            // A repeated payment that has used up the tokens asks for the internet, as the start does.
            if (priorityCard.paymentTokens.isEmpty()) {
                send(
                    OfflinePaymentModeEvent.ShowDialog(
                        DialogType.ConnectToInternetError("Token not found"),
                    ),
                )
                return@launch
            }
            // For a card with tokens A, B and C, the card holding B and C is saved and becomes
            // priorityCard, and A is passed to the payment. The shortened card is stored before
            // startPayment runs, whatever the payment's outcome.
            val (paymentToolWithoutFirstToken, paymentToken) = priorityCard.splitPaymentToolAndFirstToken()
            cardDataManager.saveCardTokens(paymentToolWithoutFirstToken)
            priorityCard = paymentToolWithoutFirstToken
            dispatch(OfflinePaymentModeAction.PaymentStarted)
            startPayment(BlePayConfig(paymentToken, 1))
        }
    }

    override fun paymentCompleted() {
        super.paymentCompleted()
        dispatch(OfflinePaymentModeAction.PaymentSuccess)
    }

    override fun paymentReady(orderModel: BleOrderModel) {
        // Carries the card as it stands after pay removed the spent token.
        dispatch(OfflinePaymentModeAction.PaymentReady(orderModel, priorityCard))
    }

    override fun dispatch(action: OfflinePaymentModeAction) {
        // Reads the current value once, so the reducer works on the state as it was at the call.
        _screenState.value.let { state ->
            reducer.reduce(state, action).let { (newState, event) ->
                LoggerFacade.log("dispatched: $state, reduced: $newState, $event")
                // An error state is final here: later actions are still reduced, but neither their
                // state nor their events are applied. The one exception is a CloseSdk event, so
                // the screen can still close. For example, PaymentReset arriving in an Error state
                // leaves the screen in Error.
                if (state !is OfflinePaymentModeState.Error) {
                    LoggerFacade.log("state and event dispatched: $action")
                    if (newState is OfflinePaymentModeState.Error) {
                        // Entering an error stops the Bluetooth work before the error state is
                        // published.
                        cancelBluetoothJobs()
                    }
                    _screenState.value = newState
                    event?.let { send(it) }
                } else if (event is OfflinePaymentModeEvent.CloseSdk) {
                    send(event)
                }
            }
        }
    }
}
