package ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.github.kittinunf.result.Result
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ru.selranex.dgismobile.gassdk.core.payment.BankCardGenerator
import ru.selranex.dgismobile.gassdk.ui.common.viewmodel.BaseViewModel
import ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard.validator.PaymentCardDataValidator

class PaymentNewCardViewModel(
    private val generator: BankCardGenerator,
    private val cardDataValidator: PaymentCardDataValidator,
    mainContext: CoroutineContext,
    bgContext: CoroutineContext
) : BaseViewModel(mainContext, bgContext) {

    private val cardUI = BankCardUI()

    private var isCardCodeValid = false
    private var isCardExpireDateValid = false
    private var isCardNumberValid = false

    private val _isCardNumberErrorDisplayed = MutableLiveData<Boolean>()
    val isCardNumberErrorDisplayed: LiveData<Boolean>
        get() = _isCardNumberErrorDisplayed

    private val _isCardExpireDateErrorDisplayed = MutableLiveData<Boolean>()
    val isCardExpireDateErrorDisplayed: LiveData<Boolean>
        get() = _isCardExpireDateErrorDisplayed

    private val _isCardCodeErrorDisplayed = MutableLiveData<Boolean>()
    val isCardCodeErrorDisplayed: LiveData<Boolean>
        get() = _isCardCodeErrorDisplayed

    /**
     * Uses whatever text the input collectors last stored in cardUI.
     */
    fun createCardCryptogram(orderId: String): Result<String?, Throwable> =
        generator.generateCardCryptogram(BankCardFromUI.map(cardUI), orderId)

    fun validateCardNumberOnInput(cardNumberFlow: Flow<CharSequence>) {
        // viewModelScope runs on the main dispatcher, which lets the collectors set LiveData.value
        // directly.
        viewModelScope.launch {
            cardNumberFlow.collect {
                val cardNumber = it.toString()
                // Compare before overwriting cardUI below, or the text would always look
                // unchanged. Any edit hides a shown error until the next check.
                if (cardUI.cardNumber != cardNumber) {
                    _isCardNumberErrorDisplayed.value = false
                }

                cardUI.cardNumber = cardNumber
                // Empty counts as valid while typing, so a field just cleared doesn't flag itself.
                // This updates validity only and never shows an error.
                isCardNumberValid = cardDataValidator.checkIsCardNumberValid(
                    cardNumber = cardUI.cardNumber,
                    isEmptyStringValid = true
                )
            }
        }
    }

    fun validateCardExpireDateOnInput(cardDateFlow: Flow<CharSequence>) {
        viewModelScope.launch {
            cardDateFlow.collect {
                val expireDate = it.toString()
                if (cardUI.expireDate != expireDate) {
                    _isCardExpireDateErrorDisplayed.value = false
                }
                cardUI.expireDate = expireDate
                isCardExpireDateValid = cardDataValidator.checkIsCardExpireDateValid(
                    cardUI.expireDate,
                    isEmptyStringValid = true
                )
            }
        }
    }

    fun validateCardCodeOnInput(cardCodeFlow: Flow<CharSequence>) {
        viewModelScope.launch {
            cardCodeFlow.collect {
                val code = it.toString()
                if (cardUI.code != code) {
                    _isCardCodeErrorDisplayed.value = false
                }

                cardUI.code = code
                isCardCodeValid = cardDataValidator.checkIsCardCodeValid(
                    cardCode = cardUI.code,
                    isEmptyStringValid = true
                )
            }
        }
    }

    fun validateCardNumberOnFocusChanged(cardNumberFocusFlow: Flow<Boolean>) {
        viewModelScope.launch {
            cardNumberFocusFlow.collect {
                // Only losing focus (false) triggers a check. Here an empty field counts as
                // invalid, so leaving it blank shows the error.
                if (!it) {
                    validateCardNumberAndDisplayError(false)
                }
            }
        }
    }

    fun validateCardExpireDateOnFocusChanged(cardDateFocusFlow: Flow<Boolean>) {
        viewModelScope.launch {
            cardDateFocusFlow.collect {
                if (!it) {
                    validateCardExpireDateAndDisplayError(false)
                }
            }
        }
    }

    fun validateCardCodeOnFocusChanged(cardCodeFocusFlow: Flow<Boolean>) {
        viewModelScope.launch {
            cardCodeFocusFlow.collect {
                if (!it) {
                    validateCardCodeAndDisplayError(false)
                }
            }
        }
    }

    /**
     * All three flags start false, so this stays false until each input flow has emitted at least
     * once.
     */
    fun isAllCardDataValid() = isCardNumberValid && isCardExpireDateValid && isCardCodeValid

    private fun validateCardNumberAndDisplayError(isEmptyStringValid: Boolean) {
        isCardNumberValid = cardDataValidator.checkIsCardNumberValid(
            cardNumber = cardUI.cardNumber,
            isEmptyStringValid = isEmptyStringValid
        )
        // The error flag is always the inverse of the freshly computed validity, so it can be
        // cleared here as well as shown.
        _isCardNumberErrorDisplayed.value = !isCardNumberValid
    }

    private fun validateCardExpireDateAndDisplayError(isEmptyStringValid: Boolean) {
        isCardExpireDateValid = cardDataValidator.checkIsCardExpireDateValid(
            cardUI.expireDate,
            isEmptyStringValid = isEmptyStringValid
        )
        _isCardExpireDateErrorDisplayed.value = !isCardExpireDateValid
    }

    private fun validateCardCodeAndDisplayError(isEmptyStringValid: Boolean) {
        isCardCodeValid = cardDataValidator.checkIsCardCodeValid(
            cardCode = cardUI.code,
            isEmptyStringValid = isEmptyStringValid
        )
        _isCardCodeErrorDisplayed.value = !isCardCodeValid
    }

    /**
     * All three run with no early exit, so every field's error state is refreshed in one pass.
     */
    fun validateAllCardDataToDisplayError() {
        validateCardNumberAndDisplayError(true)
        validateCardExpireDateAndDisplayError(true)
        validateCardCodeAndDisplayError(true)
    }
}
