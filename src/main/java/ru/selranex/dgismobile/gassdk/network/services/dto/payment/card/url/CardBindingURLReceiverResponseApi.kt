/*
 * Serializable response pairing a required binding id with a required URL string.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.payment.card.url

import kotlinx.serialization.Serializable

@Serializable
data class CardBindingURLReceiverResponseApi(
    val bindingId: String,
    val url: String,
)
