/*
 * Drives a screen that binds a new payment card through a web form. On creation it preloads the
 * animations, then asks the bind manager for a binding URL and binding id; the URL is exposed
 * through url for the view to load. URIs reported back by the view go to check3DSecV1Url: the
 * manager's return URL starts polling with the stored id, and its fail URL shows a binding error.
 * A successful poll saves the card to the user profile and to the shared order state, shows
 * success, then closes. Every screen change is published as one PaymentStateUI value on stateUi.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ru.selranex.dgismobile.gassdk.business.managers.payment.threeds.PaymentCardBindManager
import ru.selranex.dgismobile.gassdk.business.managers.payment.threeds.PaymentCardBindResult
import ru.selranex.dgismobile.gassdk.business.managers.payment.threeds.PaymentUrlResult
import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentVariant
import ru.selranex.dgismobile.gassdk.core.models.payment.card.PaymentCard
import ru.selranex.dgismobile.gassdk.core.models.payment.mappers.PaymentVariantCardFromPaymentCard
import ru.selranex.dgismobile.gassdk.core.repo.userprofile.UserProfileRepo
import ru.selranex.dgismobile.gassdk.ui.common.viewmodel.BaseViewModel
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderUi
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderUiDispatcher
import ru.selranex.dgismobile.gassdk.ui.resources.state.OrderStateLottieProvider

class PaymentCardViewModel(
    private val paymentCardBindManager: PaymentCardBindManager,
    private val lottieProvider: OrderStateLottieProvider,
    private val orderUiDispatcher: GasOrderUiDispatcher,
    private val userProfileRepo: UserProfileRepo,
    mainContext: CoroutineContext,
    bgContext: CoroutineContext
) : BaseViewModel(mainContext = mainContext, bgContext = bgContext) {

    /**
     * Null until initLottie sets Loading; as a StateFlow it emits nothing when the same object is
     * assigned again.
     */
    private val _uiState = MutableStateFlow<PaymentStateUI?>(null)
    val stateUi: StateFlow<PaymentStateUI?>
        get() = _uiState
    /**
     * Set only by a successful getBindingUrl and stays null after a failed request.
     */
    private var _url: String? = null
    val url
        get() = _url

    /**
     * Comes from the same response as _url and is read by pollCard; null means no binding URL has
     * been obtained yet.
     */
    private var bindingId: String? = null
    private val _isAllFieldValid = MutableLiveData<Boolean>()
    val isAllFieldValid: LiveData<Boolean>
        get() = _isAllFieldValid

    val orderUi: GasOrderUi get() = orderUiDispatcher.value

    val lottiePaymentAnimation get() = lottieProvider.payment
    /**
     * ReceivingUrl until a URL arrives, then CardVerification; onErrorRetryClick puts it back to
     * ReceivingUrl.
     */
    private var _currentBindingStage: BindingStage = BindingStage.ReceivingUrl
    val currentBindingStage: BindingStage get() = _currentBindingStage

    /**
     * The success branch suspends for SUCCESS_CLOSE_DELAY before close, so it holds the calling
     * coroutine for that time.
     */
    private suspend fun checkResult(result: PaymentCardBindResult) {
        when (result) {
            is PaymentCardBindResult.Success -> {
                // The card is stored before Success is shown, so the order state already contains
                // it when Close is emitted.
                saveCard(result.card)
                _uiState.value = PaymentStateUI.Success
                delay(SUCCESS_CLOSE_DELAY)
                close()
            }
            is PaymentCardBindResult.Error -> {
                when (result) {
                    is PaymentCardBindResult.Error.GeneralError -> 
                        navigateToBindingError()
                    is PaymentCardBindResult.Error.NoInternetError -> 
                        _uiState.value = PaymentStateUI.NoInternetError
                }
            }
            // The web-form binding never asks for a separate 3-D Secure v1 step.
            is PaymentCardBindResult.ThreeDSV1Validation -> Unit
        }
    }

    private suspend fun initLottie() {
        lottieProvider.preloadCompositions()
        _uiState.value = PaymentStateUI.Loading
    }

    private fun navigateToInput() {
        _uiState.value = PaymentStateUI.CardBinding
    }

    private fun navigateToLoading() {
        _uiState.value = PaymentStateUI.Loading
    }

    /**
     * Loading is set at once, while bindingId is read inside the coroutine; a missing id gives
     * UnknownError instead of a poll.
     */
    private fun pollCard() {
        navigateToLoading()

        viewModelScope.launch {
            val currentBindingId = bindingId

            if (currentBindingId == null) {
                navigateToUnknownError()
                return@launch
            }

            val result = paymentCardBindManager.pollCard(currentBindingId)
            checkResult(result)
        }
    }

    /**
     * The return URL is tested first, so a URI containing both strings starts polling; a URI
     * matching neither leaves the state unchanged.
     */
    fun check3DSecV1Url(uri: Uri?) {
        when {
            uri.toString().contains(paymentCardBindManager.returnUrl) -> {
                pollCard()
            }
            uri.toString().contains(paymentCardBindManager.failUrl) -> {
                navigateToBindingError()
            }
        }
    }

    fun close() {
        _uiState.value = PaymentStateUI.Close
    }

    fun navigateToBindingError() {
        _uiState.value = PaymentStateUI.BindingError
    }

    fun navigateToUnknownError() {
        _uiState.value = PaymentStateUI.UnknownError
    }

    // Shows the close warning, then restores the state that was shown before it
    fun navigateToCancellationConfirmation() {
        val prevValue = _uiState.value
        _uiState.value = PaymentStateUI.CloseWarning
        _uiState.value = prevValue
    }

    /**
     * The URL and id are stored before CardBinding is emitted, so a view reacting to that state
     * can read url. A general error maps to UnknownError, not BindingError.
     */
    suspend fun getBindingUrl() {
        navigateToLoading()
        val result = paymentCardBindManager.getCardBindingUrl()
        when (result) {
            is PaymentUrlResult.Success -> {
                _url = result.bindingUrlResult.url
                bindingId = result.bindingUrlResult.bindingId
                _currentBindingStage = BindingStage.CardVerification
                navigateToInput()
            }

            is PaymentUrlResult.Error -> {
                when (result) {
                    is PaymentUrlResult.Error.GeneralError -> navigateToUnknownError()
                    is PaymentUrlResult.Error.NoInternetError -> {
                        _uiState.value = PaymentStateUI.NoInternetError
                    }
                }
            }
        }
    }

    fun onErrorRetryClick() {
        viewModelScope.launch(mainContext) {
            // Reset before the request so currentBindingStage reads ReceivingUrl while the new URL
            // is pending.
            _currentBindingStage = BindingStage.ReceivingUrl
            getBindingUrl()
        }
    }

    init {
        // The URL is requested only after the animation compositions have finished preloading.
        viewModelScope.launch(mainContext) {
            initLottie()
            getBindingUrl()
        }
    }

    /**
     * Replaces a stored card with the same id or appends it; e.g. variants [Cash, Card(id 7)] with
     * card id 7 keep two entries, with index 1 replaced. The new card also becomes the selected
     * payment variant.
     */
    fun saveCard(card: PaymentCard) {
        val newCard = PaymentVariantCardFromPaymentCard.map(card)
        val orderVariants = orderUi.paymentVariants.toMutableList()

        val idx = orderVariants.indexOfFirst {
            (it as? PaymentVariant.Card)?.id == card.id
        }

        if (idx >= 0) {
            orderVariants[idx] = newCard
        } else {
            orderVariants.add(newCard)
        }

        userProfileRepo.savePaymentVariant(newCard)
        orderUiDispatcher.tryEmit(
            orderUi.copy(paymentVariant = newCard, paymentVariants = orderVariants)
        )
    }

    companion object {
        /**
         * Milliseconds, so Success stays on screen for three seconds before Close.
         */
        private const val SUCCESS_CLOSE_DELAY = 3000L
    }
}
