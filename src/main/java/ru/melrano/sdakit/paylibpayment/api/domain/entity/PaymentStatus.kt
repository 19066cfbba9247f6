package ru.melrano.sdakit.paylibpayment.api.domain.entity

/**
 * Status of an invoice's payment as the backend tells it.
 */
enum class PaymentStatus {
    CREATED,
    EXECUTED,
    PAID,
    CANCELLED,
    ERROR,
    UNKNOWN;

    companion object {
        fun fromBackend(value: String?): PaymentStatus =
            values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
