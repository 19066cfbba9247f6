/*
 * Holds the loyalty bonus figures shown at checkout and builds them from a LoyaltyGreenSpasibo.
 * Percentages arrive as whole numbers and are divided by 100, so a max discount of 20 becomes 0.2.
 * discount defaults to amount times discountPercent, truncated; for example, a balance of 500 at
 * 0.2 gives 100.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.entities

import ru.selranex.dgismobile.gassdk.core.models.loyalty.LoyaltyGreenSpasibo
import ru.selranex.dgismobile.gassdk.core.models.profile.BonusState

data class BonusUiState(
    val amount: Int = 0,
    val useBonuses: Boolean = false,
    val cashback: Int = 0,
    val state: BonusState = BonusState.NO_GREEN_ID,
    val isUpdating: Boolean = false,
    val isApplyDiscountError: Boolean = false,
    val discountPercent: Double = 0.0,
    val cashbackPercent: Double = 0.0,
    val discount: Int = (amount * discountPercent).toInt(),
    val isConnectionPromoClosed: Boolean = false
) {
    companion object {
        fun create(bonuses: LoyaltyGreenSpasibo): BonusUiState {
            return BonusUiState(
                amount = bonuses.balance,
                state = bonuses.state,
                discountPercent = bonuses.info.discount.max / 100.0,
                cashbackPercent = bonuses.info.cashback.regular / 100.0,
            )
        }

        fun BonusUiState.updateBonuses(bonuses: LoyaltyGreenSpasibo): BonusUiState =
            copy(
                amount = bonuses.balance,
                state = bonuses.state,
                discountPercent = bonuses.info.discount.max / 100.0,
                cashbackPercent = bonuses.info.cashback.regular / 100.0
            )

        /**
         * Cashback is actualMoney times cashbackPercent. Discount is actualDiscount when given,
         * otherwise money times discountPercent capped at the balance; for example, 0.1 of 1234.5
         * truncates to 123, which is capped to 100 when amount is 100.
         */
        fun BonusUiState.update(money: Double, actualMoney: Double = money, actualDiscount: Int? = null) =
            copy(
                cashback = (cashbackPercent * actualMoney).toInt(),
                discount = actualDiscount ?: if ((discountPercent * money).toInt() <= amount) (discountPercent * money).toInt() else amount,
            )

        fun BonusUiState.useBonuses(use: Boolean) = copy(
            useBonuses = use
        )
    }
}
