package ru.melrano.sdakit.paylibpayment.api.domain.entity

/**
 * Loyalty points of a card that can pay a part of an invoice.
 *
 * @property serviceCode Code of the loyalty service.
 * @property availableAmount Amount the points can pay, in minor units.
 */
data class Loyalty(
    val serviceCode: String,
    val availableAmount: Long,
)
