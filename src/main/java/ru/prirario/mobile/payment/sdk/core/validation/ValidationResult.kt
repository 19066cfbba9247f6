package ru.prirario.mobile.payment.sdk.core.validation

/**
 * The verdict of a validator, with the failed rule's code and message.
 */
class ValidationResult private constructor(
    private val valid: Boolean,
    val errorCode: String?,
    val errorMessage: String?,
) {
    fun isValid(): Boolean = valid

    companion object {
        val VALID = ValidationResult(true, null, null)

        fun error(errorCode: String, errorMessage: String) = ValidationResult(false, errorCode, errorMessage)
    }
}
