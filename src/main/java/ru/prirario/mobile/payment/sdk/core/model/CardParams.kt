package ru.prirario.mobile.payment.sdk.core.model

/**
 * Card data for a cryptogram: the bank order id, card number, security code, expiry as "MM/YY",
 * holder name and the bank's public key (PEM or bare Base64 X.509).
 */
data class CardParams(
    val mdOrder: String,
    val pan: String,
    val cvc: String,
    val expiryMMYY: String,
    val cardholder: String?,
    val pubKey: String,
)
