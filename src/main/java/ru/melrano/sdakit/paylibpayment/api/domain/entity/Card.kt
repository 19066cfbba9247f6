package ru.melrano.sdakit.paylibpayment.api.domain.entity

/**
 * Card data for presentation.
 *
 * @property id Card ID.
 * @property info Card info to display.
 * @property image Card image.
 * @property bankName Name of the issuing bank.
 * @property loyaltyAvailability `true` if loyalty can be used with this card.
 * @property loyalty Loyalty data of the card.
 */
data class Card(
    val id: String,
    val info: String,
    val image: String? = null,
    val bankName: String? = null,
    val loyaltyAvailability: Boolean,
    val loyalty: Loyalty? = null,
)
