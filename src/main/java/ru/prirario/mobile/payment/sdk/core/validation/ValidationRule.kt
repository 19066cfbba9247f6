package ru.prirario.mobile.payment.sdk.core.validation

/**
 * One condition on a value: null when the value meets it, else the error.
 */
interface ValidationRule<T> {
    fun validateForError(data: T): ValidationResult?
}
