package ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard

import ru.selranex.dgismobile.gassdk.core.payment.BankCard
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper

object BankCardFromUI : Mapper<BankCardUI, BankCard> {

    override fun map(from: BankCardUI): BankCard {
        // Spaces are removed from the card number only, so "1234 5678" becomes "12345678"; the
        // other fields are copied as they are.
        // The expiry "MM/YY" also gives the month and year as numbers.
        return BankCard(
            number = from.cardNumber.replace(" ", ""),
            expireDate = from.expireDate,
            expireMonth = from.expireDate.substringBefore("/").toInt(),
            expireYear = from.expireDate.substringAfter("/").toInt(),
            code = from.code,
            holder = from.cardHolder
        )
    }
}
