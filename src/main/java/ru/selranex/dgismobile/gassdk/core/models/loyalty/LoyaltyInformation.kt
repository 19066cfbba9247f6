/*
 * Combines cashback, discount and TosInformation with the pd and adv strings, none of them
 * validated.
 */
package ru.selranex.dgismobile.gassdk.core.models.loyalty

data class LoyaltyInformation(
    val cashback: LoyaltyInfoCashback,
    val discount: LoyaltyInfoDiscount,
    val tos: TosInformation,
    val pd: String,
    val adv: String,
)
