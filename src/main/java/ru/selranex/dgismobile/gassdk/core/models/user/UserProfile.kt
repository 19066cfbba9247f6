/*
 * Serializable user profile with an optional email and payment variant, and rules acceptance that
 * defaults to false.
 */
package ru.selranex.dgismobile.gassdk.core.models.user

import kotlinx.serialization.Serializable
import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentVariant

@Serializable
data class UserProfile(
    val email: String? = null,
    val paymentVariant: PaymentVariant? = null,
    val rulesAccepted: Boolean = false,
)
