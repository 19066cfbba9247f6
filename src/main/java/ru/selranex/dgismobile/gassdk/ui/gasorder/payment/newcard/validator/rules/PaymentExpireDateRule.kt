package ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard.validator.rules

import java.util.Calendar
import ru.prirario.mobile.payment.sdk.core.validation.ValidationResult
import ru.prirario.mobile.payment.sdk.core.validation.ValidationRule

/**
 * An expiry "MM/YY" with a month 01-12 that has not passed: a card is good through its month.
 */
class PaymentExpireDateRule : ValidationRule<String> {

    override fun validateForError(data: String): ValidationResult? {
        val match = EXPIRY.matchEntire(data)
            ?: return ValidationResult.error("invalid-format", "Expiry must be MM/YY")
        val month = match.groupValues[1].toInt()
        val year = 2000 + match.groupValues[2].toInt()
        val now = Calendar.getInstance()
        val thisYear = now.get(Calendar.YEAR)
        val thisMonth = now.get(Calendar.MONTH) + 1
        return if (year > thisYear || year == thisYear && month >= thisMonth) null
        else ValidationResult.error("expired", "The card has expired")
    }

    private companion object {
        val EXPIRY = Regex("(0[1-9]|1[0-2])/(\\d{2})")
    }
}
