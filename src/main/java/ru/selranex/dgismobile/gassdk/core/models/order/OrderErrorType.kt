/*
 * Maps string ids onto order error categories.
 */
package ru.selranex.dgismobile.gassdk.core.models.order

enum class OrderErrorType(val id: String) {
    UNKNOWN("unknown"),
    ;

    companion object {
        /**
         * Any unmatched id falls back to UNKNOWN.
         */
        fun find(id: String): OrderErrorType = values().firstOrNull { it.id == id } ?: UNKNOWN
    }
}
