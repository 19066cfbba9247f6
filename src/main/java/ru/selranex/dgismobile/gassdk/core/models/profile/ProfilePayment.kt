/*
 * Holds the payment types available in a profile, which default to an empty list.
 */
package ru.selranex.dgismobile.gassdk.core.models.profile

import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentType

data class ProfilePayment(
    val availableTypes: List<PaymentType> = listOf()
)
