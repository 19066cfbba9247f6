/*
 * Maps a BonusState to the small loyalty banner kind for analytics; unlike the big banner,
 * AVAILABLE keeps its own value, while DISABLED and other unlisted states report as NONE.
 */
package ru.selranex.dgismobile.gassdk.ui.common.analytics.params

import ru.selranex.dgismobile.gassdk.core.models.profile.BonusState

enum class LoyaltySmallBannerKind {
    NONE,
    AVAILABLE,
    NO_ID,
    NOT_REGISTERED;

    companion object {
        fun of(value: BonusState) =
            when (value) {
                BonusState.AVAILABLE -> AVAILABLE
                BonusState.NO_GREEN_ID -> NO_ID
                BonusState.NOT_REGISTERED -> NOT_REGISTERED
                else -> NONE
            }
    }
}
