package ru.melrano.sdakit.paylibnative.api.entity

/**
 * How the payment screens ended.
 */
public enum class PaylibFinishCode {
    SUCCESSFUL_PAYMENT,
    PAYMENT_ERROR,
    CLOSED_BY_USER,
}
