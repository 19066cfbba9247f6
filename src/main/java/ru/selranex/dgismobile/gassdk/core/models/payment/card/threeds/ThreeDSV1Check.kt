/*
 * Groups a card binding ID with URL, pareq and term URL, none nullable.
 */
package ru.selranex.dgismobile.gassdk.core.models.payment.card.threeds

data class ThreeDSV1Check(
    val cardBindingId: String,
    val url: String,
    val pareq: String,
    val termUrl: String,
)
