/*
 * Serializable loyalty info response with required cashback, discount and tos; pd and adv are
 * nullable but have no defaults, so by default decoding needs both keys present.
 */
package ru.selranex.dgismobile.gassdk.network.services.v1.loyalty

import kotlinx.serialization.Serializable
import ru.selranex.dgismobile.gassdk.network.services.dto.loyalty.GreenLoyaltyInfoCashbackApi
import ru.selranex.dgismobile.gassdk.network.services.dto.loyalty.GreenLoyaltyInfoDiscountApi

@Serializable
data class LoyaltyInfoResponse(
    val cashback: GreenLoyaltyInfoCashbackApi,
    val discount: GreenLoyaltyInfoDiscountApi,
    val tos: TosInformationApi,
    val pd: String?,
    val adv: String?,
)
