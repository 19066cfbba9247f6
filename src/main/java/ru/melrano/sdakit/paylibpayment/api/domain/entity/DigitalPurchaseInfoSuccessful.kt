/*
 * The successful purchase's token, price, currency and transaction id, all kept as strings.
 */
package ru.melrano.sdakit.paylibpayment.api.domain.entity

data class DigitalPurchaseInfoSuccessful(
    val googlePurchaseToken: String,
    val googleProductPrice: String,
    val googleReceiptCurrency: String,
    val googleReceiptTransactionId: String,
    override val googleProductId: String
) : DigitalPurchaseInfo()
