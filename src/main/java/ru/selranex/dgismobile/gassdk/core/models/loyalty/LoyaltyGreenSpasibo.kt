/*
 * Bonus state and balance, which defaults to 0 when omitted, plus discount and cashback data.
 */
package ru.selranex.dgismobile.gassdk.core.models.loyalty

import ru.selranex.dgismobile.gassdk.core.models.profile.BonusState

data class LoyaltyGreenSpasibo(
    val state: BonusState,
    val balance: Int = 0,
    val info: LoyaltyData,
)
