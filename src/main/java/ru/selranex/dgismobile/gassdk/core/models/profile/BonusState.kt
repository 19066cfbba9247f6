/*
 * Lists bonus states and turns text into one of them by matching enum names without regard to
 * case.
 */
package ru.selranex.dgismobile.gassdk.core.models.profile

import java.util.Locale

enum class BonusState {
    NO_GREEN_ID,
    UNKNOWN,
    NOT_REGISTERED,
    UNAVAILABLE,
    AVAILABLE,
    DISABLED;

    companion object {
        /**
         * For example, "available" gives AVAILABLE, while null or unmatched text gives NO_GREEN_ID
         * rather than UNKNOWN.
         */
        fun of(value: String?): BonusState {
            return entries.firstOrNull {
                it.name.lowercase(Locale.getDefault()) == value?.lowercase(Locale.getDefault())
            } ?: NO_GREEN_ID
        }
    }
}
