package ru.melrano.sdakit.paylibnative.ui.widgets.gpay

/**
 * State of the Google Pay button and of its payment.
 */
internal enum class GPayState {
    HIDDEN,
    READY,
    LOADING_PAYMENT_DATA,
    TOKEN_RECEIVED,
    CANCELED,
    ERROR,
}
