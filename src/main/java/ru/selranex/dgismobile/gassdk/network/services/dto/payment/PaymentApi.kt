/*
 * Serializable payment data: a required method string, plus deepLink and formUrl, each null when
 * omitted.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.payment

import kotlinx.serialization.Serializable

@Serializable
class PaymentApi(
    val method: String,
    val deepLink: String? = null,
    val formUrl: String? = null
)
