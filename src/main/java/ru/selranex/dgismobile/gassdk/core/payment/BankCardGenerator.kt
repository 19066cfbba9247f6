package ru.selranex.dgismobile.gassdk.core.payment

/**
 * Builds a string cryptogram from card details, a public key and data.
 */
interface BankCardGenerator {
    fun generateCardCryptogram(
        card: BankCard,
        publicKey: String,
        data: String,
    ): String
}
