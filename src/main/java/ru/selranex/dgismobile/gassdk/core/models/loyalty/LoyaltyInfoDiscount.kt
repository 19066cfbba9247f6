/*
 * Single-field value holding the max discount as an Int, with no range enforced.
 */
package ru.selranex.dgismobile.gassdk.core.models.loyalty

data class LoyaltyInfoDiscount(val max: Int)
