/*
 * Maps a BonusState to the big loyalty banner kind reported to analytics; any unlisted state,
 * AVAILABLE included, reports as NONE.
 */
package ru.selranex.dgismobile.gassdk.ui.common.analytics.params

import ru.selranex.dgismobile.gassdk.core.models.profile.BonusState

enum class LoyaltyBigBannerKind {
    NONE,
    NO_ID,
    NOT_REGISTERED;

    companion object {
        fun of(value: BonusState) =
            when (value) {
                BonusState.NO_GREEN_ID -> NO_ID
                BonusState.NOT_REGISTERED -> NOT_REGISTERED
                // DISABLED shares the NOT_REGISTERED value, so the two cannot be told apart in
                // analytics.
                BonusState.DISABLED -> NOT_REGISTERED
                else -> NONE
            }
    }
}
