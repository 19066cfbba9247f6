/*
 * Card-number check outcomes: valid, rejected as a Mir card, or rejected for any other reason.
 */
package ru.selranex.dgismobile.gassdk.business.managers.payment.validator

sealed interface CardNumberValidationState {
    object Valid : CardNumberValidationState
    object MirError : CardNumberValidationState
    object OtherError : CardNumberValidationState
}
