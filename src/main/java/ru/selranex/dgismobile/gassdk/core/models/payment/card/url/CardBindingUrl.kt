/*
 * Holds a binding identifier together with its URL as one immutable value.
 */
package ru.selranex.dgismobile.gassdk.core.models.payment.card.url

data class CardBindingUrl(
    val bindingId: String,
    val url: String
)
