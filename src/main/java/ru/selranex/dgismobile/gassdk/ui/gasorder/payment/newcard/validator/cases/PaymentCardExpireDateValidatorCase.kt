/*
 * Builds the card expiry date validator with PaymentExpireDateRule as its only rule, registered in
 * init when the instance is built.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard.validator.cases

import ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard.validator.rules.PaymentExpireDateRule
import ru.prirario.mobile.payment.sdk.core.validation.BaseValidator

class PaymentCardExpireDateValidatorCase : BaseValidator<String>() {

    init {
        addRules(
            PaymentExpireDateRule()
        )
    }
}
