/*
 * Maps a BonusState to the loyalty button kind for analytics: NOT_REGISTERED keeps its value and
 * every other state, AVAILABLE included, reports as NO_ID.
 */
package ru.selranex.dgismobile.gassdk.ui.common.analytics.params

import ru.selranex.dgismobile.gassdk.core.models.profile.BonusState

enum class LoyaltyButtonKind {
    NO_ID,
    NOT_REGISTERED;

    companion object {
        fun of(value: BonusState) =
            when (value) {
                BonusState.NOT_REGISTERED -> NOT_REGISTERED
                else -> NO_ID
            }
    }
}
