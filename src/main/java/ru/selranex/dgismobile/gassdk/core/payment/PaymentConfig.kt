/*
 * Payment settings: environment type, Google Pay merchant ID and card payment URL.
 */
package ru.selranex.dgismobile.gassdk.core.payment

import ru.selranex.dgismobile.gassdk.core.network.config.EnvironmentType

data class PaymentConfig(
    val environmentType: EnvironmentType,
    val googlePayMerchantId: String,
    val cardPaymentUrl: String,
)
