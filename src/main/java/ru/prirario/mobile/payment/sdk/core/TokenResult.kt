package ru.prirario.mobile.payment.sdk.core

/**
 * The cryptogram, or null with the fields that kept it from being made.
 */
data class TokenResult(
    val token: String?,
    val errors: Map<ParamField, String>,
)

enum class ParamField { MD_ORDER, PAN, CVC, EXPIRY, PUB_KEY }
