/*
 * Serializable SberPay option carrying an optional link, null by default, and an isSbolInstalled
 * flag that defaults to false.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.payment

import kotlinx.serialization.Serializable

@Serializable
class SberPayPaymentOrderOption(
    val link: String? = null,
    val isSbolInstalled: Boolean = false
)
