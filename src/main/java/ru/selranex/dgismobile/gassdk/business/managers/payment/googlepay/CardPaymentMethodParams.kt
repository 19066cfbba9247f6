/*
 * Serializable card parameters that by default allow only CRYPTOGRAM_3DS authentication on
 * Mastercard and Visa.
 */
package ru.selranex.dgismobile.gassdk.business.managers.payment.googlepay

import kotlinx.serialization.Serializable

@Serializable
data class  CardPaymentMethodParams(
    val allowedAuthMethods: List<String> = listOf("CRYPTOGRAM_3DS"),
    val allowedCardNetworks: List<String> = listOf("MASTERCARD", "VISA")
)
