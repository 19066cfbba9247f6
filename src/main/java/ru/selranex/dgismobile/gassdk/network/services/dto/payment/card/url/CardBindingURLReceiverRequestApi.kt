/*
 * Serializable request body with two required, non-null URL strings, one for return and one for
 * failure.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.payment.card.url

import kotlinx.serialization.Serializable

@Serializable
data class CardBindingURLReceiverRequestApi(
    val returnUrl: String,
    val failUrl: String,
)
