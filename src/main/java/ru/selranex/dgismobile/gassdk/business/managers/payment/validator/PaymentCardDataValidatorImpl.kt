/*
 * Sends each card field to its own rule-based validator. With withEmpty set, empty text fails at
 * once and never reaches a validator. The number check tests for the Mir prefix before the length
 * rules, so a Mir number gives MirError whatever its length.
 */
package ru.selranex.dgismobile.gassdk.business.managers.payment.validator

import ru.selranex.dgismobile.gassdk.business.managers.payment.validator.cases.PaymentCardCodeValidatorCase
import ru.selranex.dgismobile.gassdk.business.managers.payment.validator.cases.PaymentCardExpireDateValidatorCase
import ru.selranex.dgismobile.gassdk.business.managers.payment.validator.cases.PaymentCardNumberValidatorCase

class PaymentCardDataValidatorImpl : PaymentCardDataValidator {

    /**
     * Each validator is built on first access and then reused for later calls.
     */
    private val cardNumberValidator: PaymentCardNumberValidatorCase by lazy { PaymentCardNumberValidatorCase() }
    private val cardExpireDateValidator: PaymentCardExpireDateValidatorCase by lazy { PaymentCardExpireDateValidatorCase() }
    private val cardCodeValidator: PaymentCardCodeValidatorCase by lazy { PaymentCardCodeValidatorCase() }

    override fun checkIsCardNumberValid(text: String, withEmpty: Boolean): CardNumberValidationState {
        return when {
            withEmpty && text.isEmpty() -> CardNumberValidationState.OtherError
            // This runs before the length rules, so both "2" alone and a full-length number
            // starting with 2 give MirError.
            isMirCard(text) -> CardNumberValidationState.MirError
            cardNumberValidator.validate(text).isValid() -> CardNumberValidationState.Valid
            else -> CardNumberValidationState.OtherError
        }
    }

    override fun checkIsCardExpireDateValid(text: String, withEmpty: Boolean): Boolean {
        return if (withEmpty && text.isEmpty()) false else cardExpireDateValidator.validate(text).isValid()
    }

    override fun checkIsCardCodeValid(text: String, withEmpty: Boolean): Boolean {
        return if (withEmpty && text.isEmpty()) false else cardCodeValidator.validate(text).isValid()
    }

    // Mir cards are recognised by their leading digit
    private fun isMirCard(number: String): Boolean {
        return number.startsWith(MIR_CARD_FIRST_NUMBER)
    }

    companion object {
        private const val MIR_CARD_FIRST_NUMBER = "2"
    }
}
