/*
 * Declares the storage contract for a user's email, payment data and a flag recording whether
 * rules were accepted.
 */
package ru.selranex.dgismobile.gassdk.core.storage

import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentData

interface UserProfileStorage {

    val userEmail: String?
    fun saveUserEmail(email: String?)
    val isRulesAccepted: Boolean
    fun getPaymentData(): PaymentData?
    fun savePaymentData(paymentData: PaymentData?)
    fun acceptRules()
}
