/*
 * Builds the card code validator from one length rule whose minimum and maximum are both 3, so
 * only text of length 3 can pass.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard.validator.cases

import ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard.validator.rules.PaymentStringLengthRule
import ru.prirario.mobile.payment.sdk.core.validation.BaseValidator

class PaymentCardCodeValidatorCase : BaseValidator<String>() {

    /**
     * The rule is registered in init, so every instance has it before validate is first called.
     */
    init {
        addRules(
            PaymentStringLengthRule(minLength = MIN_LENGTH, maxLength = MAX_LENGTH)
        )
    }

    companion object {
        private const val MIN_LENGTH = 3
        private const val MAX_LENGTH = 3
    }
}
