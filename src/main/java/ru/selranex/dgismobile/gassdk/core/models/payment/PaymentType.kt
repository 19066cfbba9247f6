package ru.selranex.dgismobile.gassdk.core.models.payment

import kotlinx.serialization.Serializable

/**
 * Тип платежного метода для используемых в SDK протоколов.
 */
@Serializable
enum class PaymentType(val id: String) {
    /**
     * СберПэй.
     */
    SBER_PAY("sber_pay"),

    /**
     * GooglePay.
     */
    GOOGLE_PAY("google_pay"),

    /**
     * Платежная карта.
     */
    CARD("card"),

    /**
     * Неизвестный тип платежного средства.
     */
    UNKNOWN("unknown");

    companion object {
        /**
         * Matches the protocol id exactly and case-sensitively; any unrecognised id maps to
         * UNKNOWN instead of null.
         */
        fun find(id: String) = values().find { it.id == id } ?: UNKNOWN
    }
}
