/*
 * Maps a BonusState to the loyalty bottom sheet kind reported to analytics.
 */
package ru.selranex.dgismobile.gassdk.ui.common.analytics.params

import ru.selranex.dgismobile.gassdk.core.models.profile.BonusState

enum class LoyaltyBottomSheetKind {
    AVAILABLE,
    NO_ID,
    NOT_REGISTERED;

    companion object {
        fun of(value: BonusState) =
            when (value) {
                BonusState.AVAILABLE -> AVAILABLE
                // Every other state, such as NO_GREEN_ID or DISABLED, falls through to NO_ID.
                BonusState.NOT_REGISTERED -> NOT_REGISTERED
                else -> NO_ID
            }
    }
}
