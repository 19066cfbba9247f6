package ru.melrano.sdakit.paylibpayment.domain.config

/**
 * Internal config of the payment module; the raw text is passed to the backend as it is.
 */
class PaylibPaymentInternalConfig(
    val rawConfig: String?,
)
