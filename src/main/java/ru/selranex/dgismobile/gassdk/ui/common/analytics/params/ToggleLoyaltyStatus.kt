/*
 * Derives the loyalty toggle status for analytics from a bonus amount, an error flag and the bonus
 * state.
 */
package ru.selranex.dgismobile.gassdk.ui.common.analytics.params

import ru.selranex.dgismobile.gassdk.core.models.profile.BonusState

enum class ToggleLoyaltyStatus {
    NONE,
    NO_BONUS,
    ERROR,
    AVAILABLE;

    companion object {
        /**
         * Branches are checked in order, so a non-AVAILABLE state gives NONE even with an error;
         * AVAILABLE, no error and amount 0 gives NO_BONUS.
         */
        fun of(amount: Int, isError: Boolean, status: BonusState) = when {
            status != BonusState.AVAILABLE-> NONE
            isError -> ERROR
            amount > 0 -> AVAILABLE
            else -> NO_BONUS
        }
    }
}
