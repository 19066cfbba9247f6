/*
 * Declares three checks on a new card's number, expiry date and code text, each taking a withEmpty
 * flag.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard.validator

interface PaymentCardDataValidator {

    fun checkIsCardNumberValid(text: String, withEmpty: Boolean): Boolean

    fun checkIsCardExpireDateValid(text: String, withEmpty: Boolean): Boolean

    fun checkIsCardCodeValid(text: String, withEmpty: Boolean): Boolean
}
