/*
 * Drives the SDK's top-level flow. It prepares the scenario once, starts the initial
 * authentication through the reducer, then collects the storage's outcome states and turns each
 * one into a one-shot view state for the screen. Screen input arrives as actions through dispatch,
 * which mostly forwards intents to the reducer; the outcome states the reducer produces come back
 * through handleState. The latest replayed view state decides how back navigation, biometric
 * results and bank-app cancellation behave. A payment outcome stores its config and starts payment
 * authentication; a later successful payment auth loads cards and shows the payment screen with
 * that config.
 */
package modern.payments.crossoversdk.presentation.viewmodel

import android.app.Activity
import android.content.Intent
import android.net.Uri

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import modern.payments.crossoversdk.CrossoverActivity
import modern.payments.crossoversdk.data.AuthService
import modern.payments.crossoversdk.data.metrics.events.EntryPointEvent
import modern.payments.crossoversdk.data.storage.impl.SecureSharedPreferences
import modern.payments.crossoversdk.di.EasyDI
import modern.payments.crossoversdk.di.InstanceNotFoundException
import modern.payments.crossoversdk.domain.auth.results.AuthResult
import modern.payments.clientBle.domain.auth.AuthReason
import modern.payments.crossoversdk.domain.model.AuthStage
import modern.payments.clientBle.domain.util.Result
import modern.payments.crossoversdk.domain.model.SDKScenario
import modern.payments.crossoversdk.domain.reducer.COSdkAction
import modern.payments.crossoversdk.domain.reducer.COSdkReducer
import modern.payments.crossoversdk.domain.state.OutcomeState
import modern.payments.crossoversdk.domain.storage.COSdkStorage
import modern.payments.crossoversdk.domain.usecase.LoadCardsUseCase
import modern.payments.crossoversdk.domain.usecase.PrepareSdkFlowUseCase
import modern.payments.crossoversdk.presentation.auth.contract.BankAuthenticationContract
import modern.payments.crossoversdk.presentation.base.BaseViewModel
import modern.payments.crossoversdk.presentation.model.PaymentConfig
import modern.payments.crossoversdk.presentation.state.SdkFlowState
import modern.payments.crossoversdk.util.event.Event
import modern.payments.crossoversdk.util.logging.LoggerFacade

class SdkFlowViewModel(
    private val sdkStorage: COSdkStorage,
    private val sdkReducer: COSdkReducer,
    private val prepareSdkFlow: PrepareSdkFlowUseCase,
    private val secureSharedPreferences: SecureSharedPreferences,
    private val bankAuthenticationContract: BankAuthenticationContract,
    private val entryPointEvent: EntryPointEvent
) : BaseViewModel<SdkFlowViewModel.SdkFlowAction>() {

    sealed class SdkFlowAction : BaseViewModel.ViewAction
    data object BackAction : SdkFlowAction()
    data object CancelAction : SdkFlowAction()
    data class CheckBankAppAuth(val activity: Activity) : SdkFlowAction()
    data class OnError(val e: Throwable) : SdkFlowAction()
    data class OnEmissionAuthResultReceived<T>(val authResult: AuthResult<T>) : SdkFlowAction()
    data class SetNewState(val screen: OutcomeState.Screen): SdkFlowAction()
    data class OnSuccessfulAuth(val authStage: AuthStage) : SdkFlowAction()

    // Resolved lazily from the DI container on first use
    private val loadCards: LoadCardsUseCase by lazy {
        /**
         * If no factory is registered, InstanceNotFoundException is thrown on the first access.
         * That access happens inside the coroutine in loadListCards, not at construction.
         */
        val factory = EasyDI.entitiesMap[LoadCardsUseCase::class]
            ?: throw InstanceNotFoundException(LoadCardsUseCase::class)
        factory.create() as LoadCardsUseCase
    }

    // Replays the latest state to a new collector and keeps one more for a collecting screen, so
    // CancelAuth and the GoBack set right after it both reach the screen.
    private val _viewState = MutableSharedFlow<Event<SdkFlowState>>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    ).apply { tryEmit(Event(SdkFlowState.LoadingState.Initial)) }
    /**
     * The Initial emit at creation means the replay cache is never empty, so the
     * replayCache.last() reads below always find an element.
     */
    val viewState: SharedFlow<Event<SdkFlowState>> = _viewState.asSharedFlow()

    /**
     * Set only by a GotoPayment outcome. loadListCards shows the payment screen only when this is
     * non-null.
     */
    private var paymentConfig: PaymentConfig? = null
    /**
     * Set once prepareSdkFlow succeeds. openScenario reads it, so a successful INITIAL auth before
     * that point would throw UninitializedPropertyAccessException.
     */
    private lateinit var sdkScenario: SDKScenario

    init {
        viewModelScope.launch {
            doWithErrorAware({ prepareSdkFlow() }) {
                sendMetricEvent(it)
                sdkScenario = it
                sdkReducer.intent(COSdkAction.StartSdkAuth(AuthStage.INITIAL))
            }
            // Collection starts only after prepareSdkFlow returns and its success or error intent
            // is sent, because both steps run in order in this one coroutine.
            sdkStorage.state.collect { handleState(it) }
        }
    }

    override fun dispatch(action: SdkFlowAction) {
        when (action) {
            BackAction -> sdkReducer.intent(COSdkAction.BackAction)
            CancelAction -> sdkReducer.intent(COSdkAction.CancelSdkAction)
            is CheckBankAppAuth -> checkBankAppAuth(action.activity)
            is OnError -> sdkReducer.intent(COSdkAction.ShowScreenAction(OutcomeState.SdkErrorScreen(action.e)))
            is OnEmissionAuthResultReceived<*> -> {
                // A failed result is dropped here. Example: a result with no reason while a
                // LaunchBiometricAuth with reason R is pending gives BiometricAuthSuccess(R); with
                // neither, SHOW_CARD_LIST is used.
                if (action.authResult.isAuthSuccess) {
                    // Falls back to the reason of a pending biometric launch
                    val reason = action.authResult.authReason
                        ?: (viewState.replayCache.last().peek() as? SdkFlowState.LaunchBiometricAuth)?.reason
                        ?: AuthReason.SHOW_CARD_LIST
                    sdkReducer.intent(COSdkAction.BiometricAuthSuccess(reason))
                }
            }
            is SetNewState -> sdkReducer.intent(COSdkAction.ShowScreenAction(action.screen))
            is OnSuccessfulAuth -> handleOnSuccessfulAuth(action.authStage)
        }
    }

    /**
     * Routes the cancel URI to CrossoverActivity through an explicit ACTION_VIEW intent started
     * from the caller's activity.
     */
    private fun cancelBankAppAuth(activity: Activity) {
        Intent(activity, CrossoverActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse("crossoversdk://payment/cancel")
        }.let(activity::startActivity)
    }

    /**
     * Refresh is chosen only when both stored refresh entries exist; otherwise the flow falls back
     * to bank authentication.
     */
    private fun checkAuthMethod(): AuthService.AuthMethod {
        return if (isRefreshAuthAvailable()) {
            AuthService.AuthMethod.Refresh
        } else {
            AuthService.AuthMethod.BankAuth
        }
    }

    private fun checkBankAppAuth(activity: Activity) {
        // Cancels only while bank-app authorization is unfinished and the screen is still in auth
        // loading or waiting on biometrics. Any other current state leaves the flow alone.
        if (!bankAuthenticationContract.isBankAppAuthorizationFinished()) {
            when (viewState.replayCache.last().peek()) {
                is SdkFlowState.LoadingState.Auth,
                is SdkFlowState.LaunchBiometricAuth -> cancelBankAppAuth(activity)
                else -> {}
            }
        }
    }

    /**
     * Inline, so suspending use cases can be called in block from the launching coroutine. Success
     * passes its data on, and Failure becomes an SdkErrorScreen intent carrying the failure's
     * exception. A result of neither type does nothing.
     */
    private inline fun <T> doWithErrorAware(block: () -> Result<T>, continueBlock: (T) -> Unit) {
        val result = block()
        if (result is Result.Success) {
            continueBlock(result.data)
        } else if (result is Result.Failure) {
            sdkReducer.intent(COSdkAction.ShowScreenAction(OutcomeState.SdkErrorScreen(result.exception)))
        }
    }

    private fun handleOnSuccessfulAuth(authStage: AuthStage) {
        // Only INITIAL and PAYMENT continue the flow: INITIAL opens the prepared scenario's first
        // screen and PAYMENT loads cards. Other stages are ignored.
        when (authStage) {
            AuthStage.INITIAL -> openScenario()
            AuthStage.PAYMENT -> loadListCards()
            else -> {}
        }
    }

    internal fun handleState(state: OutcomeState) {
        when (state) {
            is OutcomeState.GoBackSdk -> {
                // The previous state must be read before GoBack is emitted, since the replay cache
                // keeps only the latest one. If CancelAuth is sent, it therefore precedes GoBack.
                onNavigateBack(viewState.replayCache.last().peek())
                setViewState(SdkFlowState.GoBack)
            }
            is OutcomeState.LoadingState -> when (state) {
                is OutcomeState.LoadingState.Initial -> setViewState(SdkFlowState.LoadingState.Initial)
                is OutcomeState.LoadingState.Auth -> setViewState(SdkFlowState.LoadingState.Auth(checkAuthMethod(), state.stage))
                else -> {}
            }
            is OutcomeState.ProceedSuccessPhoneWVAuth ->
                setViewState(SdkFlowState.ProceedSuccessPhoneWVAuth(state.bundle))
            is OutcomeState.LaunchBiometricAuth -> setViewState(SdkFlowState.LaunchBiometricAuth(state.reason, state.authType))
            is OutcomeState.Screen -> setViewState(SdkFlowState.ShowNewFragment(state))
            is OutcomeState.GotoPayment -> {
                // Stored before payment auth starts, so it is ready when the PAYMENT stage
                // succeeds and loadListCards runs.
                paymentConfig = state.config
                sdkReducer.intent(COSdkAction.StartSdkAuth(AuthStage.PAYMENT))
            }
            else -> {}
        }
    }

    private fun isRefreshAuthAvailable(): Boolean {
        val isTokenExist =
            secureSharedPreferences.isDataExist("X-Sdk-Refresh-Data")
        val isKeyExist =
            secureSharedPreferences.isDataExist("X-Sdk-Id-Key")
        LoggerFacade.log(
            message = "Check refresh: isTokenExist = $isTokenExist, isKeyExist = $isKeyExist"
        )
        // Example: refresh data present but the id key missing gives false, so BankAuth is used.
        return isTokenExist && isKeyExist
    }

    private fun loadListCards() {
        viewModelScope.launch {
            doWithErrorAware({
                // The session id is read from storage only when the coroutine runs.
                loadCards(sdkStorage.sessionIdModel.sessionId)
            }) {
                // The loaded cards are not used here; success only gates the payment screen, which
                // needs a stored config. A null config leaves the current screen unchanged.
                val config = paymentConfig
                if (config != null) {
                    sdkReducer.intent(COSdkAction.ShowScreenAction(OutcomeState.PaymentScreen(config)))
                }
            }
        }
    }

    private fun onNavigateBack(fromState: SdkFlowState?) {
        // Backing out of the phone web-view auth screen skips CancelAuth. Every other previous
        // state, including null, gets CancelAuth before GoBack.
        if ((fromState as? SdkFlowState.ShowNewFragment)?.let { it.screen is OutcomeState.PhoneAuthWVScreen } == true) {
            return
        }
        setViewState(SdkFlowState.CancelAuth)
    }

    private fun openScenario() {
        // Maps the prepared scenario to its first screen: Catalog to CatalogScreen, EnterPrice to
        // EnterSumScreen, and Orders to MyOrdersScreen with SHOW_ORDERS.
        Result.Success(sdkScenario).data
            .let {
                when (it) {
                    is SDKScenario.Catalog -> {
                        sdkReducer.intent(COSdkAction.ShowScreenAction(OutcomeState.CatalogScreen))
                    }
                    is SDKScenario.EnterPrice -> {
                        sdkReducer.intent(COSdkAction.ShowScreenAction(OutcomeState.EnterSumScreen))
                    }
                    is SDKScenario.Orders -> {
                        sdkReducer.intent(COSdkAction.ShowScreenAction(OutcomeState.MyOrdersScreen(OrdersListScreenSource.SHOW_ORDERS)))
                    }
                }
            }
    }

    private fun sendMetricEvent(scenario: SDKScenario) {
        // Catalog and EnterPrice both count as a pay start; Orders counts as a show-orders start.
        when (scenario) {
            is SDKScenario.Catalog,
            is SDKScenario.EnterPrice -> entryPointEvent.sdkPayStarted()
            is SDKScenario.Orders -> entryPointEvent.sdkShowOrdersStarted()
        }
    }

    private fun setViewState(state: SdkFlowState) {
        // Each state is wrapped in a new Event. With DROP_OLDEST this emit never fails, though an
        // older value not yet collected may be dropped.
        _viewState.tryEmit(Event(state))
    }
}
