/*
 * Runs a form for paying with a new bank card. Collectors of each field's text and focus flows
 * fill cardUI and keep a validity flag per field, and bindCard passes the stored text to the card
 * payment manager. The results of that payment come back through a shared dispatcher flow, which
 * the init block collects from construction on. It stores the card binding, finishes 3-D Secure v2
 * with it, and on an added card updates the order's payment variants, then posts every result to
 * paymentResult. Validity is set silently on input, and errors show only on focus loss or on a
 * check of all fields.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import ru.selranex.dgismobile.gassdk.business.managers.payment.threeds.CardPaymentManager
import ru.selranex.dgismobile.gassdk.business.managers.payment.threeds.CardPaymentResult
import ru.selranex.dgismobile.gassdk.business.managers.payment.threeds.CardPaymentResultDispatcher
import ru.selranex.dgismobile.gassdk.business.managers.payment.validator.CardNumberValidationState
import ru.selranex.dgismobile.gassdk.business.managers.payment.validator.PaymentCardDataValidator
import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentVariant
import ru.selranex.dgismobile.gassdk.core.models.payment.card.PaymentCard
import ru.selranex.dgismobile.gassdk.core.models.payment.card.binding.CardBinding
import ru.selranex.dgismobile.gassdk.core.models.payment.mappers.PaymentVariantCardFromPaymentCard
import ru.selranex.dgismobile.gassdk.core.repo.userprofile.UserProfileRepo
import ru.selranex.dgismobile.gassdk.ui.common.viewmodel.BaseViewModel
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderUiDispatcher

class PaymentNewCardViewModel(
    private val cardPaymentManager: CardPaymentManager,
    private val cardPaymentResultDispatcher: CardPaymentResultDispatcher,
    private val cardDataValidator: PaymentCardDataValidator,
    private val orderUiDispatcher: GasOrderUiDispatcher,
    private val userProfileRepo: UserProfileRepo,
    mainContext: CoroutineContext,
    bgContext: CoroutineContext
) : BaseViewModel(mainContext, bgContext) {

    /**
     * Holds the latest text of the three fields. The input collectors here write it, and the
     * validators and bindCard read it.
     */
    val cardUI = BankCardUI()

    /**
     * Starts as OtherError, so a number that was never checked doesn't count as Valid. Both input
     * and explicit checks update it.
     */
    var cardNumberValidationState: CardNumberValidationState = CardNumberValidationState.OtherError
        private set

    /**
     * These three flags feed isAllCardDataValid. Each starts false, so the form stays invalid
     * until every field has passed a check.
     */
    private var isCardCodeValid = false
    private var isCardExpireDateValid = false
    private var isCardNumberValid = false

    /**
     * There is one job per bound flow. Each validate call cancels its old job first, so binding a
     * new flow, such as after the view is recreated, leaves a single collector per field.
     */
    private var cardNumberInputJob: Job? = null
    private var cardExpireDateInputJob: Job? = null
    private var cardCodeInputJob: Job? = null
    private var cardNumberFocusJob: Job? = null
    private var cardExpireDateFocusJob: Job? = null
    private var cardCodeFocusJob: Job? = null

    private val _isCardNumberErrorDisplayed = MutableLiveData<Boolean>()
    fun isCardNumberErrorDisplayed(): LiveData<Boolean> = _isCardNumberErrorDisplayed

    private val _isCardExpireDateErrorDisplayed = MutableLiveData<Boolean>()
    fun isCardExpireDateErrorDisplayed(): LiveData<Boolean> = _isCardExpireDateErrorDisplayed

    private val _isCardCodeErrorDisplayed = MutableLiveData<Boolean>()
    fun isCardCodeErrorDisplayed(): LiveData<Boolean> = _isCardCodeErrorDisplayed

    /**
     * Mirrors each dispatcher result after the first, once the init branch for that result has
     * run.
     */
    private val _paymentResult = MutableLiveData<CardPaymentResult>()
    val paymentResult: LiveData<CardPaymentResult>
        get() = _paymentResult

    /** The card binding of the payment under way, for its 3-D Secure v2 finish. */
    private var cardBinding: CardBinding? = null

    /**
     * Pays with whatever text the input collectors last stored in cardUI: the card payment manager
     * binds the card, makes its cryptogram for the bank and runs 3-D Secure; its results come
     * through the dispatcher.
     */
    fun bindCard(activity: Activity) {
        // The card is mapped before the launch, so text typed after the tap doesn't change what is
        // sent.
        val card = BankCardFromUI.map(cardUI)
        // Clearing the binding makes a ThreeDSV2Success that comes before this attempt's
        // BindingCompleted finish nothing, rather than reuse a binding from an earlier attempt.
        cardBinding = null
        // The init collector forwards None to paymentResult like any other result, so observers
        // see the earlier outcome replaced.
        cardPaymentResultDispatcher.tryEmit(CardPaymentResult.None)
        viewModelScope.launch {
            // bindCard returns at once. The outcome arrives only as dispatcher results, which are
            // handled in init.
            cardPaymentManager.startBinding(activity, card.number, card.expireDate, card.code)
        }
    }

    init {
        viewModelScope.launch {
            // The dispatcher keeps the last result of an earlier form; only this form's count.
            cardPaymentResultDispatcher.flow.drop(1).collect { result ->
                when (result) {
                    is CardPaymentResult.BindingCompleted -> cardBinding = result.bindingResult
                    // The challenge passed: the bank finishes the payment, then the card is polled.
                    is CardPaymentResult.ThreeDSV2Success -> cardBinding?.let {
                        // With no binding stored, nothing is finished here, and the success is
                        // still forwarded below.
                        cardPaymentManager.finishThreeDSv2(it, result.threeDSServerTransId)
                    }
                    is CardPaymentResult.CardAdded -> saveCard(result.card)
                    else -> Unit
                }
                // The value is set after the branch, so observers get the result once the binding
                // is stored or the card is saved.
                _paymentResult.value = result
            }
        }
    }

    /** The new card joins the order's payment variants and becomes the selected one. */
    private fun saveCard(card: PaymentCard) {
        // Mapped once, so the repo and the order UI get the same variant object.
        val newCard = PaymentVariantCardFromPaymentCard.map(card)
        val orderUi = orderUiDispatcher.value
        // Drops any card variant with the same id and keeps non-card variants. For example, [A, B]
        // with B added again becomes [A, new B], so each card appears once.
        val variants = orderUi.paymentVariants.filterNot { (it as? PaymentVariant.Card)?.id == card.id }
        userProfileRepo.savePaymentVariant(newCard)
        // copy keeps the rest of the order as it is. The new card becomes the selected variant and
        // the last entry in the list.
        orderUiDispatcher.tryEmit(orderUi.copy(paymentVariant = newCard, paymentVariants = variants + newCard))
    }

    fun validateCardNumberOnInput(cardNumberFlow: Flow<CharSequence>) {
        cardNumberInputJob?.cancel()
        cardNumberInputJob = viewModelScope.launch {
            cardNumberFlow.collect {
                val cardNumber = it.toString()
                // The error is hidden only when the text really changes, so a flow that sends the
                // same text again leaves a shown error in place.
                if (cardUI.cardNumber != cardNumber) {
                    _isCardNumberErrorDisplayed.value = false
                }

                cardUI.cardNumber = cardNumber
                // This updates validity only and never shows an error, so a field just cleared
                // doesn't flag itself.
                cardNumberValidationState = cardDataValidator.checkIsCardNumberValid(cardUI.cardNumber, true)
                // The flag is derived from the state, so the two can't disagree.
                isCardNumberValid = cardNumberValidationState == CardNumberValidationState.Valid
            }
        }
    }

    fun validateCardExpireDateOnInput(cardDateFlow: Flow<CharSequence>) {
        cardExpireDateInputJob?.cancel()
        cardExpireDateInputJob = viewModelScope.launch {
            cardDateFlow.collect {
                val expireDate = it.toString()
                // Same rule as the number: an error shows until the text changes.
                if (cardUI.expireDate != expireDate) {
                    _isCardExpireDateErrorDisplayed.value = false
                }
                cardUI.expireDate = expireDate
                // Passing true lets empty text count as valid while typing. The error LiveData is
                // left alone.
                isCardExpireDateValid = cardDataValidator.checkIsCardExpireDateValid(cardUI.expireDate, true)
            }
        }
    }

    fun validateCardCodeOnInput(cardCodeFlow: Flow<CharSequence>) {
        cardCodeInputJob?.cancel()
        cardCodeInputJob = viewModelScope.launch {
            cardCodeFlow.collect {
                val code = it.toString()
                // A re-sent unchanged code keeps any shown error.
                if (cardUI.code != code) {
                    _isCardCodeErrorDisplayed.value = false
                }

                cardUI.code = code
                // Only the flag changes here. The error shows on focus loss or on the full check.
                isCardCodeValid = cardDataValidator.checkIsCardCodeValid(cardUI.code, true)
            }
        }
    }

    fun validateCardNumberOnFocusChanged(cardNumberFocusFlow: Flow<Boolean>) {
        cardNumberFocusJob?.cancel()
        cardNumberFocusJob = viewModelScope.launch {
            cardNumberFocusFlow.collect {
                // Only losing focus triggers a check. Because false makes empty text invalid,
                // leaving a blank field shows its error.
                if (!it) {
                    validateCardNumberAndDisplayError(false)
                }
            }
        }
    }

    fun validateCardExpireDateOnFocusChanged(cardDateFocusFlow: Flow<Boolean>) {
        cardExpireDateFocusJob?.cancel()
        cardExpireDateFocusJob = viewModelScope.launch {
            cardDateFocusFlow.collect {
                if (!it) {
                    // On focus loss the expiry date is checked with empty text counted as invalid,
                    // so a blank date shows its error.
                    validateCardExpireDateAndDisplayError(false)
                }
            }
        }
    }

    fun validateCardCodeOnFocusChanged(cardCodeFocusFlow: Flow<Boolean>) {
        cardCodeFocusJob?.cancel()
        cardCodeFocusJob = viewModelScope.launch {
            cardCodeFocusFlow.collect {
                if (!it) {
                    // On focus loss the code is checked with empty text counted as invalid, so a
                    // blank code shows its error.
                    validateCardCodeAndDisplayError(false)
                }
            }
        }
    }

    /**
     * Reads the stored flags without running the validator again.
     */
    fun isAllCardDataValid() = isCardNumberValid && isCardExpireDateValid && isCardCodeValid

    private fun validateCardNumberAndDisplayError(isEmptyStringValid: Boolean) {
        // Rechecks the stored text, so the result doesn't depend on when the field was last typed
        // in.
        cardNumberValidationState = cardDataValidator.checkIsCardNumberValid(cardUI.cardNumber, isEmptyStringValid)
        isCardNumberValid = cardNumberValidationState == CardNumberValidationState.Valid
        // The error shows exactly when the field is invalid, for any state other than Valid.
        _isCardNumberErrorDisplayed.value = !isCardNumberValid
    }

    private fun validateCardExpireDateAndDisplayError(isEmptyStringValid: Boolean) {
        // Re-validates the stored date with the given empty-text rule and sets its flag.
        isCardExpireDateValid = cardDataValidator.checkIsCardExpireDateValid(cardUI.expireDate, isEmptyStringValid)
        // Shows or hides the error from that result.
        _isCardExpireDateErrorDisplayed.value = !isCardExpireDateValid
    }

    private fun validateCardCodeAndDisplayError(isEmptyStringValid: Boolean) {
        // Re-validates the stored code with the given empty-text rule and sets its flag.
        isCardCodeValid = cardDataValidator.checkIsCardCodeValid(cardUI.code, isEmptyStringValid)
        // Shows or hides the error from that result.
        _isCardCodeErrorDisplayed.value = !isCardCodeValid
    }

    /**
     * Checks the number, then the date, then the code, each updating its flag and its error.
     * Unlike on focus loss, empty text passes here, so blank fields show no error from this call.
     */
    fun validateAllCardDataToDisplayError() {
        validateCardNumberAndDisplayError(true)
        validateCardExpireDateAndDisplayError(true)
        validateCardCodeAndDisplayError(true)
    }
}
