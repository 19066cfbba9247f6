/*
 * Builds the card number validator from one length rule bounded from 19 to 22, so a length of 19,
 * 22 or anything between can pass.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard.validator.cases

import ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard.validator.rules.PaymentStringLengthRule
import ru.prirario.mobile.payment.sdk.core.validation.BaseValidator

class PaymentCardNumberValidatorCase : BaseValidator<String>() {

    init {
        addRules(
            PaymentStringLengthRule(minLength = MIN_LENGTH, maxLength = MAX_LENGTH)
        )
    }

    companion object {
        /**
         * Both bounds are inclusive inputs to the same rule, so changing either one changes which
         * lengths pass.
         */
        private const val MIN_LENGTH = 19
        private const val MAX_LENGTH = 22
    }
}
