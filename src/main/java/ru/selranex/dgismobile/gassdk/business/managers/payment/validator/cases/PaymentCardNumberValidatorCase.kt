/*
 * Validates card number text with one PaymentStringLengthRule with bounds 19 and 22;
 * PaymentCardDataValidatorImpl reaches it only when the empty check and the Mir-prefix check have
 * not already decided the result.
 */
package ru.selranex.dgismobile.gassdk.business.managers.payment.validator.cases

import ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard.validator.rules.PaymentStringLengthRule
import ru.prirario.mobile.payment.sdk.core.validation.BaseValidator

class PaymentCardNumberValidatorCase : BaseValidator<String>() {

    init {
        addRules(
            PaymentStringLengthRule(
                MIN_LENGTH,
                MAX_LENGTH
            )
        )
    }

    companion object {
        private const val MIN_LENGTH = 19
        private const val MAX_LENGTH = 22
    }
}
