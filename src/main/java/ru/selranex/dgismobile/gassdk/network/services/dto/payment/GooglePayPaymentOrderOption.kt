/*
 * Serializable option carrying a paymentToken string that defaults to null when absent.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.payment

import kotlinx.serialization.Serializable

@Serializable
class GooglePayPaymentOrderOption(val paymentToken: String? = null)
