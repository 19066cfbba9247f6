/*
 * Maps card-type id strings to enum values, falling back to UNKNOWN when no id matches.
 */
package ru.selranex.dgismobile.gassdk.core.models.payment.card

/**
 * Перечисление возможных типов платежной карты
 */
enum class PaymentCardType(val id: String) {
    VISA("visa"),
    MASTERCARD("mastercard"),
    MIR("mir"),
    UNKNOWN("other");

    companion object {
        /**
         * Exact, case-sensitive scan: find("mir") gives MIR, while find("VISA") gives UNKNOWN.
         */
        fun find(id: String): PaymentCardType {
            for (value in values()) if (value.id == id) return value
            return UNKNOWN
        }
    }
}
