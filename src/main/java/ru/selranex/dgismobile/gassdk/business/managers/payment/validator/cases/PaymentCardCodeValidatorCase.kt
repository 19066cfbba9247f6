/*
 * Validates security code text with a single PaymentStringLengthRule whose bounds are 3 and 3; the
 * rule is added in init, so every validate call applies it, and PaymentCardDataValidatorImpl reads
 * the result through isValid().
 */
package ru.selranex.dgismobile.gassdk.business.managers.payment.validator.cases

import ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard.validator.rules.PaymentStringLengthRule
import ru.prirario.mobile.payment.sdk.core.validation.BaseValidator

class PaymentCardCodeValidatorCase : BaseValidator<String>() {

    init {
        addRules(
            PaymentStringLengthRule(
                MIN_LENGTH,
                MAX_LENGTH
            )
        )
    }

    companion object {
        private const val MIN_LENGTH = 3
        private const val MAX_LENGTH = 3
    }
}
