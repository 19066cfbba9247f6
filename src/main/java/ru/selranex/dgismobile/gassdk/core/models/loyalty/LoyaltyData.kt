/*
 * Groups the discount and cashback figures of a loyalty programme into one value.
 */
package ru.selranex.dgismobile.gassdk.core.models.loyalty

data class LoyaltyData(
    val discount: LoyaltyInfoDiscount,
    val cashback: LoyaltyInfoCashback,
)
