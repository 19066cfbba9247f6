/*
 * Raw card form text; BankCardFromUI later strips spaces and splits the expiry.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard

data class BankCardUI(
    var cardNumber: String = "",
    var expireDate: String = "",
    var code: String = "",
    var cardHolder: String = ""
)
