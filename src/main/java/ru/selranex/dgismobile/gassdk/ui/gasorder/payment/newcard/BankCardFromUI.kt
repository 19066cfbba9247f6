package ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard

import ru.selranex.dgismobile.gassdk.core.payment.BankCard
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper

object BankCardFromUI : Mapper<BankCardUI, BankCard> {

    override fun map(from: BankCardUI): BankCard {
        // Spaces are removed from the card number only, so "1234 5678" becomes "12345678"; the
        // other fields are copied as they are.
        return BankCard(
            pan = from.cardNumber.replace(" ", ""),
            expirationDate = from.expireDate,
            cvv = from.code,
            holderName = from.cardHolder
        )
    }
}
