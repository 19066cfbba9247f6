package ru.prirario.mobile.payment.sdk.core.validation

/**
 * Checks a value against its rules in the order they were added; the first rule that fails gives
 * the result.
 */
open class BaseValidator<T> {

    private val rules = mutableListOf<ValidationRule<T>>()

    protected fun addRules(vararg rules: ValidationRule<T>) {
        this.rules += rules
    }

    fun validate(data: T): ValidationResult =
        rules.firstNotNullOfOrNull { it.validateForError(data) } ?: ValidationResult.VALID
}
