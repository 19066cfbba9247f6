/*
 * Failure kinds that an OrderStateUi.Error state can carry.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.status

enum class OrderStateUiError {
    COMMON_ERROR,
    PAYMENT_FAILED,
    CANCELLED_BY_STATION,
    NO_INTERNET
}
