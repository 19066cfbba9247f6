/*
 * Holds three integer cashback figures, max, regular and primeGreenCard, with no range enforced.
 */
package ru.selranex.dgismobile.gassdk.core.models.loyalty

data class LoyaltyInfoCashback(
    val max: Int,
    val regular: Int,
    val primeGreenCard: Int,
)
