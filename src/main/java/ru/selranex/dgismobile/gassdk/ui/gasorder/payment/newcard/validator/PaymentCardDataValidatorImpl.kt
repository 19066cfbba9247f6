/*
 * Sends each field check to its own validator case and returns only that case's isValid flag. Each
 * case is built lazily on the first call for its field and reused after that.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard.validator

import ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard.validator.cases.PaymentCardCodeValidatorCase
import ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard.validator.cases.PaymentCardExpireDateValidatorCase
import ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard.validator.cases.PaymentCardNumberValidatorCase

class PaymentCardDataValidatorImpl : PaymentCardDataValidator {

    private val cardNumberValidator by lazy { PaymentCardNumberValidatorCase() }
    private val cardExpireDateValidator by lazy { PaymentCardExpireDateValidatorCase() }
    private val cardCodeValidator by lazy { PaymentCardCodeValidatorCase() }

    override fun checkIsCardNumberValid(text: String, withEmpty: Boolean): Boolean {
        // With withEmpty set, empty text is rejected here and never reaches the case. Without it,
        // empty text goes through the case's rules like any other input.
        if (withEmpty && text.isEmpty()) {
            return false
        }
        // The case's rules decide the result, and only the isValid flag of validate is passed back
        // to the caller.
        return cardNumberValidator.validate(text).isValid
    }

    override fun checkIsCardExpireDateValid(text: String, withEmpty: Boolean): Boolean {
        if (withEmpty && text.isEmpty()) {
            return false
        }
        return cardExpireDateValidator.validate(text).isValid
    }

    override fun checkIsCardCodeValid(text: String, withEmpty: Boolean): Boolean {
        if (withEmpty && text.isEmpty()) {
            return false
        }
        return cardCodeValidator.validate(text).isValid
    }
}
