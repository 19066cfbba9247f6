package ru.selranex.dgismobile.gassdk.core.payment

/**
 * Card details, with expiry kept both as a string and as numbers.
 */
data class BankCard(
    val number: String,
    val expireDate: String,
    val expireMonth: Int,
    val expireYear: Int,
    val code: String,
    val holder: String,
)
