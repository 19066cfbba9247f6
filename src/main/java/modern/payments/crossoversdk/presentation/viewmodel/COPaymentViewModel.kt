/*
 * Runs a payment screen: it watches the SDK state stream, builds the card list once a payment
 * config arrives, sends user actions through authentication and carries out the QR payment. State
 * from sdkStorage.state feeds both paymentConfig and listenState. Card tool info from
 * sdkStorage.cardsModel becomes CardModel entries in _cards, and their isSelected flag decides
 * which card pay() charges. askForFullEmission either emits a PaymentModeEvent for the UI, acts at
 * once when an earlier authentication is recorded, or asks the reducer for full emission auth
 * along with a metrics callback. Results and errors are not returned; they are reported as actions
 * sent to sdkReducer.
 */
package modern.payments.crossoversdk.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import modern.payments.crossoversdk.R
import modern.payments.crossoversdk.data.metrics.events.PaymentScreenEvent
import modern.payments.crossoversdk.data.metrics.model.PaymentChallengeType
import modern.payments.crossoversdk.data.network.model.response.PaymentToolInfoDto
import modern.payments.crossoversdk.di.EasyDI
import modern.payments.crossoversdk.di.InstanceNotFoundException
import modern.payments.crossoversdk.domain.auth.AuthHandler
import modern.payments.crossoversdk.domain.auth.Authenticator
import modern.payments.clientBle.domain.auth.AuthReason
import modern.payments.clientBle.domain.util.Result
import modern.payments.crossoversdk.domain.reducer.COSdkAction
import modern.payments.crossoversdk.domain.reducer.COSdkReducer
import modern.payments.crossoversdk.domain.repository.COSettingRepository
import modern.payments.crossoversdk.domain.state.OutcomeState
import modern.payments.crossoversdk.domain.storage.COSdkStorage
import modern.payments.crossoversdk.domain.usecase.PayQRUseCase
import modern.payments.crossoversdk.presentation.model.CardModel
import modern.payments.crossoversdk.presentation.model.PaymentConfig
import modern.payments.crossoversdk.presentation.model.TwoButtonsDialogModel
import modern.payments.crossoversdk.util.ResourceManager
import modern.payments.crossoversdk.util.event.Event
import modern.payments.crossoversdk.util.exception.InsufficientFundsOnCards
import modern.payments.crossoversdk.util.exception.NotAvailableCards
import modern.payments.crossoversdk.util.extension.checkSufficientFunds
import modern.payments.crossoversdk.util.extension.displayAmount
import modern.payments.crossoversdk.util.extension.displayCardName
import modern.payments.crossoversdk.util.extension.findCardWithEnoughMoney
import modern.payments.crossoversdk.util.extension.hasNoCardWithMoney

class COPaymentViewModel(
    private val sdkReducer: COSdkReducer,
    private val sdkStorage: COSdkStorage,
    private val settings: COSettingRepository,
    private val payQRUseCase: PayQRUseCase,
    internal val paymentScreenEvent: PaymentScreenEvent
) : ViewModel() {

    /**
     * Resolved from EasyDI on first use, not at construction. If no factory is registered,
     * InstanceNotFoundException is thrown from whichever call first reads authHandler, such as
     * askForFullEmission or onBiometricsSuggestionContinue.
     */
    private val authHandler by lazy {
        val factory = EasyDI.entitiesMap[AuthHandler::class]
            ?: throw InstanceNotFoundException(AuthHandler::class)
        factory.create() as AuthHandler
    }
    /**
     * Same lazy lookup as authHandler; it is read only while building the biometric suggestion
     * dialog.
     */
    private val resourceManager by lazy {
        val factory = EasyDI.entitiesMap[ResourceManager::class]
            ?: throw InstanceNotFoundException(ResourceManager::class)
        factory.create() as ResourceManager
    }
    /**
     * Only PaymentScreen states pass through, mapped to their config. Eager sharing starts
     * collecting at construction, so the last config is kept after the state moves on to other
     * kinds. The value stays null until the first PaymentScreen state arrives.
     */
    private val paymentConfig: StateFlow<PaymentConfig?> = sdkStorage.state
        .filterIsInstance<OutcomeState.PaymentScreen>().map { it.config }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Each send stores a new Event. A StateFlow holds only its latest value, so an event sent
     * before the UI has collected the previous one replaces it.
     */
    private val _event = MutableStateFlow<Event<PaymentModeEvent?>?>(null)
    val event: StateFlow<Event<PaymentModeEvent?>?> = _event.asStateFlow()

    private val _cards = MutableStateFlow<List<CardModel>>(emptyList())
    val cards: StateFlow<List<CardModel>> = _cards.asStateFlow()

    /**
     * Reads the current config on every access and falls back to 0 without one;
     * checkSufficientFundsForPayment treats 0 as the no-amount case.
     */
    private val orderAmount: Long
        get() = paymentConfig.value?.amount ?: 0L

    /**
     * flowOf receives merchantDataNullable as evaluated once, when the view model is created.
     * Later changes in storage do not reach this flow.
     */
    val merchantInfo = flowOf(sdkStorage.merchantDataNullable).stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        initialValue = null
    )

    /**
     * listenState is started before the card load so that state changes arriving while waiting for
     * the config are not missed.
     */
    init {
        listenState()
        // Load the card list once the payment config becomes available
        viewModelScope.launch {
            // first suspends until a non-null config is present, so getCardList runs exactly once,
            // using that config's amount.
            paymentConfig.first { it != null }?.let { getCardList() }
        }
    }

    internal fun Authenticator.AuthType.toPaymentChallengeType(): PaymentChallengeType = when (this) {
        Authenticator.AuthType.MOBILE_APP -> PaymentChallengeType.BANK
        Authenticator.AuthType.BIOMETRIC -> PaymentChallengeType.LOCAL_BIOMETRY
        Authenticator.AuthType.NMT -> PaymentChallengeType.NMT
    }

    /**
     * With orderAmount 0 and hasNoCardWithMoney true, the result is NotAvailableCards. With
     * orderAmount 1500 and findCardWithEnoughMoney(1500) returning null, it is
     * InsufficientFundsOnCards. On error this also tells the reducer to show the SDK error screen,
     * and it returns false, which callers use to stop.
     */
    private fun PaymentToolInfoDto.checkSufficientFundsForPayment(orderAmount: Long): Boolean {
        val cardsError = when {
            orderAmount <= 0 && hasNoCardWithMoney() -> NotAvailableCards()
            orderAmount > 0 && findCardWithEnoughMoney(orderAmount) == null -> InsufficientFundsOnCards()
            else -> null
        }

        if (cardsError != null) {
            sdkReducer.intent(COSdkAction.ShowScreenAction(OutcomeState.SdkErrorScreen(cardsError)))
        }

        return cardsError == null
    }

    /**
     * Stops without building a list if the funds check failed (the error screen is already
     * requested) or toolList is null. The card found by findCardWithEnoughMoney is stored as the
     * selected card and is the only entry marked isSelected, matched by equality with its DTO.
     * Tools without a paymentId are dropped. If no card is found, nothing is selected, and pay()
     * and onActionButtonClick then do nothing.
     */
    private fun getCardList() {
        sdkStorage.cardsModel.paymentToolInfo.apply {
            if (checkSufficientFundsForPayment(orderAmount)) {
                toolList?.let { list ->
                    val mostProfitableCard = findCardWithEnoughMoney(orderAmount, false)
                    mostProfitableCard?.let { card ->
                        card.paymentId?.let { sdkStorage.setSelectedCard(it) }
                    }

                    _cards.value = list.mapNotNull { toolDto ->
                        toolDto.paymentId?.let { paymentID ->
                            CardModel(
                                paymentId = paymentID,
                                hiddenCardNumber = toolDto.cardNumber.orEmpty(),
                                isPriority = toolDto.priorityCard ?: false,
                                logoCardUrl = toolDto.cardLogoUrl,
                                displayCardName = toolDto.displayCardName,
                                displayAmount = toolDto.displayAmount,
                                isCardAvailable = toolDto.checkSufficientFunds(orderAmount),
                                isSelected = toolDto == mostProfitableCard
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks up the DTO behind this model by paymentId in the current tool list and yields null
     * when it is absent.
     */
    private fun CardModel.findCard() =
        sdkStorage.cardsModel.paymentToolInfo.toolList?.firstOrNull { it.paymentId == paymentId }

    /**
     * Marks only cards whose paymentId equals cardId; if no card matches, every card ends up
     * unselected.
     */
    private fun onCardSelected(cardId: Int) {
        _cards.value = _cards.value.map { it.copy(isSelected = it.paymentId == cardId) }
    }

    /**
     * Collected for the view model's lifetime. BiometricAuthSuccess and ShowCardList both re-enter
     * askForFullEmission; the callback reports a challenge metric chosen by the reason.
     */
    private fun listenState() {
        sdkStorage.state.onEach { state ->
            when (state) {
                is OutcomeState.BiometricAuthSuccess -> {
                    askForFullEmission(state.reason) { authType ->
                        when (state.reason) {
                            AuthReason.SHOW_CARD_LIST -> {
                                paymentScreenEvent.paymentChangeCardChallenged(
                                    authType.toPaymentChallengeType()
                                )
                            }
                            AuthReason.VALIDATE_SUM -> {
                                paymentScreenEvent.paymentPayChallenged(
                                    authType.toPaymentChallengeType()
                                )
                            }
                            else -> Unit
                        }
                    }
                }
                OutcomeState.ShowCardList -> {
                    askForFullEmission(AuthReason.SHOW_CARD_LIST) { authType ->
                        paymentScreenEvent.paymentChangeCardChallenged(authType.toPaymentChallengeType())
                    }
                }
                is OutcomeState.CardSelected -> onCardSelected(state.cardId)
                else -> Unit
            }
        }.launchIn(viewModelScope)
    }

    /**
     * When settings.applicationName is non-null, the title and message use the variants that
     * include the app name; otherwise the plain strings are used.
     */
    private fun biometricSuggestionModel(): TwoButtonsDialogModel {
        val applicationName = settings.applicationName
        return TwoButtonsDialogModel(
            title = applicationName?.let {
                resourceManager.getString(
                    R.string.co_biometrics_dialog_title_with_app_name,
                    it
                )
            }
                ?: resourceManager.getString(R.string.co_biometrics_dialog_title),
            message = applicationName?.let {
                resourceManager.getString(
                    R.string.co_biometrics_dialog_message_with_app_name,
                    it
                )
            }
                ?: resourceManager.getString(R.string.co_biometrics_dialog_message),
            positiveButtonText = resourceManager.getString(R.string.co_biometrics_dialog_positive_button),
            negativeButtonText = resourceManager.getString(R.string.co_biometrics_dialog_negative_button)
        )
    }

    internal fun askForFullEmission(
        reason: AuthReason,
        authType: (Authenticator.AuthType) -> Unit
    ) {
        // Branch order matters: a pending biometric alert comes before recorded authentication, so
        // the suggestion dialog is shown even if the user already authenticated. The authType
        // callback is passed on only in the last branch, to full emission auth. With recorded
        // authentication, reasons other than SHOW_CARD_LIST and VALIDATE_SUM do nothing.
        when {
            authHandler.shouldWeShowBiometricAlert ->
                send(PaymentModeEvent.ShowBiometricSuggestion(biometricSuggestionModel(), reason))
            authHandler.wasAuthByBank || authHandler.wasBiometricAuth ->
                when (reason) {
                    AuthReason.SHOW_CARD_LIST -> send(PaymentModeEvent.ShowCardList(orderAmount))
                    AuthReason.VALIDATE_SUM -> pay()
                    else -> Unit
                }
            else -> startFullEmissionAuth(reason, authType)
        }
    }

    /**
     * Loading is signalled before the card lookup. The selected card's paymentId is charged. A
     * failure shows the error screen with the returned exception; a success shows the result with
     * orderAmount and the config's verification code as they are at that moment.
     */
    internal fun pay() {
        viewModelScope.launch {
            sdkReducer.intent(COSdkAction.LoadingSdkAction)
            _cards.value.find { it.isSelected }?.also {
                val paymentResult = payQRUseCase.invoke(it.paymentId)
                when (paymentResult) {
                    is Result.Failure ->
                        sdkReducer.intent(
                            COSdkAction.ShowScreenAction(
                                OutcomeState.SdkErrorScreen(paymentResult.exception)
                            )
                        )
                    is Result.Success ->
                        sdkReducer.intent(
                            COSdkAction.ShowScreenAction(
                                OutcomeState.SuccessPaymentResult(
                                    orderAmount,
                                    paymentConfig.value?.verificationCode
                                )
                            )
                        )
                }
            }
        }
    }

    private fun send(modeEvent: PaymentModeEvent) {
        _event.value = Event(modeEvent)
    }

    private fun startFullEmissionAuth(
        reason: AuthReason,
        authType: (Authenticator.AuthType) -> Unit
    ) = sdkReducer.intent(COSdkAction.ShowFullEmissionAuth(reason, authType))

    /**
     * Forwards UI taps to the matching screen metric; BackTapped passes its type through.
     */
    fun handleMetricEvent(metricEvent: PaymentMetricEvent) {
        when (metricEvent) {
            is PaymentMetricEvent.BackTapped -> paymentScreenEvent.paymentBackTapped(metricEvent.type)
            is PaymentMetricEvent.ChangeCardTapped -> paymentScreenEvent.paymentChangeCardTapped()
            is PaymentMetricEvent.PayTapped -> paymentScreenEvent.paymentPayTapped()
        }
    }

    /**
     * Acts only when a config exists, a card is selected and that card's DTO passes
     * checkSufficientFunds for config.amount; otherwise the click is ignored.
     */
    fun onActionButtonClick() {
        paymentConfig.value?.let { config ->
            _cards.value.find { it.isSelected }?.let { card ->
                if (card.findCard().checkSufficientFunds(config.amount)) {
                    viewModelScope.launch {
                        // With an amount of 500_000 the payment first goes through VALIDATE_SUM
                        // authentication; with 499_999 it pays at once.
                        if (config.amount >= SUM_FOR_AUTHORIZATION) {
                            askForFullEmission(AuthReason.VALIDATE_SUM) { authType ->
                                paymentScreenEvent.paymentPayChallenged(authType.toPaymentChallengeType())
                            }
                        } else {
                            pay()
                        }
                    }
                }
            }
        }
    }

    /**
     * Hands back navigation to the reducer.
     */
    fun onBackClicked() =
        sdkReducer.intent(COSdkAction.BackAction)

    /**
     * The user's biometrics choice is saved only when it is non-null. Full emission auth then
     * starts directly, without the alert and earlier-auth checks in askForFullEmission.
     */
    fun onBiometricsSuggestionContinue(isUserEnable: Boolean?, reason: AuthReason) {
        isUserEnable?.let(authHandler::saveUserLocalAuthChoice)
        startFullEmissionAuth(reason) { authType ->
            when (reason) {
                AuthReason.SHOW_CARD_LIST -> {
                    paymentScreenEvent.paymentChangeCardChallenged(authType.toPaymentChallengeType())
                }
                AuthReason.VALIDATE_SUM -> {
                    paymentScreenEvent.paymentPayChallenged(authType.toPaymentChallengeType())
                }
                else -> Unit
            }
        }
    }

    fun onSelectCardClicked() {
        // With zero or one card there is nothing to switch to, so it returns without asking for
        // authentication.
        if (_cards.value.size <= 1) return
        askForFullEmission(AuthReason.SHOW_CARD_LIST) { authType ->
            paymentScreenEvent.paymentChangeCardChallenged(authType.toPaymentChallengeType())
        }
    }

    companion object {
        // Payments of at least this amount require full authentication first
        private const val SUM_FOR_AUTHORIZATION = 500_000
    }

}
