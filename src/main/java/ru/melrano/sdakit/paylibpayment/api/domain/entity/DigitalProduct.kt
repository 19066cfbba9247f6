/*
 * A digital product code paired with its consumable, non-consumable or subscription type.
 */
package ru.melrano.sdakit.paylibpayment.api.domain.entity

data class DigitalProduct(
    val code: String,
    val type: DigitalProductType
) {

    enum class DigitalProductType {

        CONSUMABLE,
        NON_CONSUMABLE,
        SUBSCRIPTION
    }
}
