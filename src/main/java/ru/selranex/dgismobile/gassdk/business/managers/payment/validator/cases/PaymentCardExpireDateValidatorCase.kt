/*
 * Validates expiry date text with PaymentExpireDateRule as its only rule, which is added in init
 * so every validate call applies it.
 */
package ru.selranex.dgismobile.gassdk.business.managers.payment.validator.cases

import ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard.validator.rules.PaymentExpireDateRule
import ru.prirario.mobile.payment.sdk.core.validation.BaseValidator

class PaymentCardExpireDateValidatorCase : BaseValidator<String>() {

    init {
        addRules(
            PaymentExpireDateRule()
        )
    }
}
