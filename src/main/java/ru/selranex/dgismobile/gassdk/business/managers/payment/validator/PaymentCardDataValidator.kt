/*
 * Validates card number, expiry date and security code text; only the number check returns a state
 * that says why it failed.
 */
package ru.selranex.dgismobile.gassdk.business.managers.payment.validator

interface PaymentCardDataValidator {
    fun checkIsCardNumberValid(text: String, withEmpty: Boolean): CardNumberValidationState
    fun checkIsCardExpireDateValid(text: String, withEmpty: Boolean): Boolean
    fun checkIsCardCodeValid(text: String, withEmpty: Boolean): Boolean
}
