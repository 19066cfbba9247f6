/*
 * Models the bonus screen as either loaded bonus information or a failure described by string
 * resources. Both variants carry loading and close flags.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.bonuses

import androidx.annotation.StringRes
import ru.selranex.dgismobile.gassdk.core.models.loyalty.LoyaltyInformation
import ru.selranex.dgismobile.gassdk.core.models.profile.BonusState

sealed interface UiState {
    val isLoading: Boolean
    val isClose: Boolean

    /**
     * Only state must be given. loyaltyInformation defaults to null, amount to zero, and every
     * flag to false.
     */
    data class Information(
        override val isLoading: Boolean = false,
        override val isClose: Boolean = false,
        val state: BonusState,
        val isLoyaltyInfoLoading: Boolean = false,
        val loyaltyInformation: LoyaltyInformation? = null,
        val agreementAccepted: Boolean = false,
        val rulesAccepted: Boolean = false,
        val amount: Int = 0,
        val isBonusUpdating: Boolean = false,
    ) : UiState

    /**
     * title and message are resource IDs, which whoever renders this state turns into text.
     */
    data class Fail(
        override val isLoading: Boolean = false,
        override val isClose: Boolean = false,
        @StringRes val title: Int,
        @StringRes val message: Int,
    ) : UiState
}
