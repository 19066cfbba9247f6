/*
 * Lists the screens that can open bonus information and parses one of them from its name.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.bonuses

enum class BonusInformationParentScreen {
    FUEL_COLUMN,
    FUEL_TYPE,
    CHECKOUT,
    PAYMENT_VARIANTS,
    STATUS_FINAL,
    UNKNOWN;

    companion object {
        /**
         * Matching is exact and case-sensitive on the three names below, and any other string
         * yields UNKNOWN, so the result is never null.
         */
        fun of(value: String): BonusInformationParentScreen? {
            return when (value) {
                FUEL_COLUMN.name -> FUEL_COLUMN
                FUEL_TYPE.name -> FUEL_TYPE
                CHECKOUT.name -> CHECKOUT
                else -> UNKNOWN
            }
        }
    }
}
