/*
 * Drives a bonus (loyalty) dialog for a gas order by turning the order's bonus state into an
 * observable UiState that is either an Information screen or a Fail screen. The bonus state is
 * read from orderUiDispatcher on every access, so each decision uses whatever the dispatcher holds
 * at that moment. On creation it either loads loyalty information through loyaltyRepo or shows a
 * failure. The connect action then signs in, registers in the loyalty program or closes the
 * dialog, with each slow call run under bgContext inside Serializer and followed by a profile
 * refresh through updateProfileData. A private copy of the last Information state is kept beside
 * the flow, so every edit builds on it even while a Fail state is shown.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.bonuses

import androidx.lifecycle.viewModelScope
import kotlin.Pair
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import results.Serializer
import ru.selranex.dgismobile.gassdk.core.managers.auth.AuthManager
import ru.selranex.dgismobile.gassdk.core.managers.payment.PaymentManager
import ru.selranex.dgismobile.gassdk.core.models.loyalty.LoyaltyInformation
import ru.selranex.dgismobile.gassdk.core.models.loyalty.TosInformation
import ru.selranex.dgismobile.gassdk.core.models.profile.BonusState
import ru.selranex.dgismobile.gassdk.core.repo.loayalty.LoyaltyRepo
import ru.selranex.dgismobile.gassdk.core.repo.userprofile.UserProfileRepo
import ru.selranex.dgismobile.gassdk.ui.R
import ru.selranex.dgismobile.gassdk.ui.common.viewmodel.BaseViewModel
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.BonusUiState
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderUiDispatcher
import ru.selranex.dgismobile.gassdk.ui.gasorder.updateProfileData

/**
 * View model for the bonus information screen
 *
 * @param loyaltyRepo loyalty repository
 * @param orderUiDispatcher general purpose state for the gas order
 * @param authManager dependency that provides authentication utilities
 * @param profileRepo repository that processes server and local profile actions
 * @param paymentManager order payment manager
 * @param mainContext main coroutine context
 * @param bgContext background coroutine context
 */
class BonusInformationViewModel(
    private val loyaltyRepo: LoyaltyRepo,
    private val orderUiDispatcher: GasOrderUiDispatcher,
    private val authManager: AuthManager,
    private val profileRepo: UserProfileRepo,
    private val paymentManager: PaymentManager,
    mainContext: CoroutineContext,
    bgContext: CoroutineContext
) : BaseViewModel(mainContext, bgContext) {

    /**
     * The start value comes from the bonus state at construction time; bonusUiState is a getter on
     * orderUiDispatcher, so it can be read here even though it is declared further down.
     */
    private val _uiSate: MutableStateFlow<UiState> = MutableStateFlow(
        UiState.Information(
            bonusState = bonusUiState.state
        )
    )
    val uiState: StateFlow<UiState> = _uiSate.asStateFlow()

    /**
     * Saved value for [UiState.Information.isLoading] field
     */
    private var isLoading = false

    /**
     * Whether user accepted partner rules or not
     */
    var rulesAccepted = false
        set(value) {
            field = value
            // Each change is copied into the saved Information and emitted, and this replaces a
            // Fail state if one is shown.
            setInformation(information.copy(rulesAccepted = value))
        }

    /**
     * Saved value for [UiState.Information.agreementAccepted]
     */
    var agreementAccepted = false
        set(value) {
            field = value
            // Same path as rulesAccepted: the flag goes into the saved Information and that state
            // is emitted, even when the flow currently holds a Fail state.
            setInformation(information.copy(agreementAccepted = value))
        }

    /**
     * Current information state
     */
    private var information = UiState.Information(
        bonusState = bonusUiState.state
    )

    /**
     * Current bonus state
     */
    val bonusState: BonusState
        get() = bonusUiState.state

    /**
     * Personal data usage document url
     */
    val pdUrl
        get() = information.loyaltyInformation?.pd ?: ""

    /**
     * Terms of service url
     */
    val tosUrl
        get() = information.loyaltyInformation?.tos?.url ?: ""

    /**
     * Partner rules url
     */
    val advUrl
        get() = information.loyaltyInformation?.adv ?: ""

    init {
        // States that can still lead to bonuses load the loyalty terms first; the other states go
        // straight to a failure screen whose texts depend on the state.
        when (bonusState) {
            BonusState.AVAILABLE, BonusState.NO_GREEN_ID, BonusState.NOT_REGISTERED -> {
                updateLoyaltyInformation()
            }

            BonusState.DISABLED, BonusState.UNAVAILABLE, BonusState.UNKNOWN -> {
                postFailState(bonusState)
            }
        }
    }

    /**
     * Processes user action
     */
    fun connect() {
        // Once a failure is shown, the action only dismisses it, whatever the bonus state is.
        if (_uiSate.value is UiState.Fail) {
            closeDialog()
            return
        }
        when (bonusState) {
            BonusState.UNKNOWN, BonusState.NO_GREEN_ID -> {
                signInGreenId()
            }

            BonusState.NOT_REGISTERED -> {
                // The terms version from the loaded information is sent with the registration; if
                // nothing was loaded, the version passed on is null.
                connectLoyalty(information.loyaltyInformation?.tos)
            }

            BonusState.AVAILABLE, BonusState.UNAVAILABLE, BonusState.DISABLED -> {
                closeDialog()
            }
        }
    }

    /**
     * Signs in with Green ID and refreshes the profile data
     */
    private fun signInGreenId() = viewModelScope.launch {
        setLoading(true)
        // The success branch does nothing because the sign-in result arrives through the callback;
        // only an exception from the call itself leads to the generic failure.
        Serializer
            .suspend {
                withContext(bgContext) {
                    authManager.signInGreenId {
                        // An empty callback result counts as failure. Otherwise the profile is
                        // refreshed, and the dialog is marked closed only in the refresh's
                        // completion callback.
                        if (it.isEmpty()) {
                            postFailState(null)
                        } else {
                            updateProfileData(
                                profileRepo,
                                viewModelScope,
                                paymentManager,
                                orderUiDispatcher
                            ) {
                                setInformation(information.copy(dialogClosed = true))
                            }
                        }
                    }
                }
            }
            .handle(
                {},
                {
                    postFailState(null)
                }
            )
    }

    /**
     * Requests loyalty information
     */
    private fun updateLoyaltyInformation() {
        viewModelScope.launch {
            // On success updateCurrentState clears isInformationLoading; on failure the Fail state
            // replaces the screen instead.
            setInformation(information.copy(isInformationLoading = true))
            Serializer
                .suspend {
                    withContext(bgContext) {
                        loyaltyRepo.getLoyaltyInformation()
                    }
                }
                .handle(
                    {
                        updateCurrentState(
                            loyaltyInformation = it
                        )
                    },
                    {
                        postFailState(null)
                    }
                )
        }
    }

    /**
     * Closes current dialog
     */
    private fun closeDialog() {
        // Marks whichever variant is current as closed without touching information, so a later
        // setInformation emits that saved state with its own dialogClosed value.
        _uiSate.update {
            when (it) {
                is UiState.Information -> {
                    it.copy(dialogClosed = true)
                }

                is UiState.Fail -> {
                    it.copy(dialogClosed = true)
                }
            }
        }
    }

    /**
     * Updates information state
     */
    private fun setInformation(value: UiState.Information) {
        // Keeping this copy in step lets the setters and updateCurrentState build each new state
        // from the last Information rather than from a Fail that may sit in the flow.
        information = value
        _uiSate.update { value }
    }

    /**
     * Updates loading state
     */
    private fun setLoading(value: Boolean) {
        // setLoading is only called with true here; the flag in the emitted state is cleared by
        // updateCurrentState, which writes isLoading = false directly, or is hidden when a Fail
        // state replaces the screen.
        isLoading = value
        setInformation(information.copy(isLoading = value))
    }

    /**
     * Requests loyalty program registration
     */
    private fun connectLoyalty(tos: TosInformation?) = viewModelScope.launch {
        setLoading(true)
        Serializer
            .suspend {
                withContext(bgContext) {
                    loyaltyRepo.registerLoyalty(tos?.version)
                }
            }
            .handle(
                {
                    // The refresh is given this coroutine's scope, so it runs as part of this
                    // registration job.
                    updateProfileData(
                        profileRepo,
                        this@launch,
                        paymentManager,
                        orderUiDispatcher
                    ) {
                        // bonusState is read again after the refresh, so only a profile that now
                        // reports AVAILABLE closes the screen. Any other state, for example one
                        // still NOT_REGISTERED, gets the generic failure.
                        if (bonusState == BonusState.AVAILABLE) {
                            updateCurrentState(closeScreen = true)
                        } else {
                            postFailState(null)
                        }
                    }
                },
                {
                    postFailState(null)
                }
            )
    }

    /**
     * Updates [UiState.Fail] state
     *
     * @param failState state related value
     */
    private fun postFailState(failState: BonusState?) {
        // UNAVAILABLE and DISABLED have their own texts. Null, which request failures pass, and
        // every other state, UNKNOWN included, fall back to the generic pair.
        val (titleRes, descriptionRes) = when (failState) {
            BonusState.UNAVAILABLE -> {
                Pair(
                    R.string.sdk_gas_loyalty_fail_unavailable_title,
                    R.string.sdk_gas_loyalty_fail_unavailable_description
                )
            }

            BonusState.DISABLED -> {
                Pair(
                    R.string.sdk_gas_loyalty_fail_disabled_title,
                    R.string.sdk_gas_loyalty_fail_disabled_description
                )
            }

            else -> {
                Pair(
                    R.string.sdk_gas_loyalty_fail_other_title,
                    R.string.sdk_gas_loyalty_fail_other_description
                )
            }
        }
        _uiSate.update {
            // The Fail state goes straight to the flow and is not stored in information.
            UiState.Fail(false, titleRes = titleRes, descriptionRes = descriptionRes)
        }
    }

    /**
     * Analyses current state and updates [information]
     *
     * @param closeScreen whether the dialog is closed after the update
     * @param loyaltyInformation loyalty information to show
     */
    private fun updateCurrentState(closeScreen: Boolean = false, loyaltyInformation: LoyaltyInformation? = information.loyaltyInformation) {
        // The default loyaltyInformation is read from information at call time, so a caller that
        // passes only closeScreen keeps the terms already loaded.
        when (bonusState) {
            BonusState.UNAVAILABLE, BonusState.UNKNOWN, BonusState.DISABLED -> {
                postFailState(bonusState)
            }

            BonusState.NO_GREEN_ID, BonusState.NOT_REGISTERED, BonusState.AVAILABLE -> {
                // Clears both loading flags and takes the amount from the dispatcher's current
                // bonus state.
                setInformation(
                    information.copy(
                        isLoading = false,
                        bonusState = bonusState,
                        dialogClosed = closeScreen,
                        isInformationLoading = false,
                        loyaltyInformation = loyaltyInformation,
                        amount = bonusUiState.amount
                    )
                )
            }
        }
        // For AVAILABLE, skipMessage stays true while another profile refresh runs and goes back
        // to false in its completion callback. After a registration with closeScreen = true, for
        // example, the flow gets the closed Information, then skipMessage true, then skipMessage
        // false once the refresh finishes.
        if (bonusState == BonusState.AVAILABLE) {
            setInformation(information.copy(skipMessage = true))
            updateProfileData(profileRepo, viewModelScope, paymentManager, orderUiDispatcher) {
                setInformation(information.copy(skipMessage = false))
            }
        }
    }

    /**
     * Current order bonus state
     */
    private val bonusUiState: BonusUiState
        get() = orderUiDispatcher.value.bonusUiState
}
