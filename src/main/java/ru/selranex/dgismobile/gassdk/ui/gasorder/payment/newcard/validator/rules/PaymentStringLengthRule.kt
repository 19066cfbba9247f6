package ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard.validator.rules

import ru.prirario.mobile.payment.sdk.core.validation.ValidationResult
import ru.prirario.mobile.payment.sdk.core.validation.ValidationRule

/**
 * The text as entered (with the mask's spaces) must be [minLength] to [maxLength] characters long.
 */
class PaymentStringLengthRule(
    private val minLength: Int,
    private val maxLength: Int,
) : ValidationRule<String> {

    override fun validateForError(data: String): ValidationResult? =
        if (data.length in minLength..maxLength) null
        else ValidationResult.error("invalid-length", "Length must be $minLength to $maxLength")
}
