/*
 * Discount kinds keyed by a string id.
 */
package ru.selranex.dgismobile.gassdk.core.models.payment

enum class DiscountType(val id: String) {
    MONEY(id = "money"),
    PERCENT(id = "percent"),
    UNKNOWN(id = "unknown");

    companion object {
        fun find(id: String): DiscountType {
            // Unmatched ids, including a different case such as "Money", fall back to UNKNOWN
            // instead of throwing.
            return values().find { it.id == id } ?: UNKNOWN
        }
    }
}
