/*
 * Maps each PaymentCardType to the icon drawable and name string shown for a card, with UNKNOWN
 * falling back to generic resources.
 */
package ru.selranex.dgismobile.gassdk.ui.utils

import ru.selranex.dgismobile.gassdk.core.models.payment.card.PaymentCardType
import ru.selranex.dgismobile.gassdk.ui.R

object CardUtils {

    /**
     * Each when is used as an expression with no else branch, so a new PaymentCardType value fails
     * compilation here until it is mapped.
     */
    fun getIconRes(type: PaymentCardType) = when (type) {
        PaymentCardType.VISA -> R.drawable.sdk_gas_ic_card_visa
        PaymentCardType.MASTERCARD -> R.drawable.sdk_gas_ic_card_mc
        PaymentCardType.MIR -> R.drawable.sdk_gas_ic_card_mir
        PaymentCardType.UNKNOWN -> R.drawable.sdk_gas_ic_card_other
    }

    fun getNameRes(type: PaymentCardType) = when (type) {
        PaymentCardType.VISA -> R.string.sdk_gas_payment_variant_card_visa
        PaymentCardType.MASTERCARD -> R.string.sdk_gas_payment_variant_card_mc
        PaymentCardType.MIR -> R.string.sdk_gas_payment_variant_card_mir
        PaymentCardType.UNKNOWN -> R.string.sdk_gas_payment_variant_card_unknown
    }

}
