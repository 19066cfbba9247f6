/*
 * Keeps the user's email, whether the rules were accepted, and the chosen payment data in
 * SharedPreferences. Email and the accepted flag are stored as plain values, while payment data is
 * stored as JSON text made by the injected Json. All writes use apply().
 */
package ru.selranex.dgismobile.gassdk.storage.personal

import android.content.SharedPreferences
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentData
import ru.selranex.dgismobile.gassdk.core.storage.UserProfileStorage

class UserProfileStorageImpl(
    private val sharedPreferences: SharedPreferences,
    private val json: Json,
) : UserProfileStorage {

    private companion object {
        const val KEY_EMAIL = "SDK_GAS_EMAIL"
        const val KEY_RULES = "SDK_GAS_RULES"
        const val KEY_PAYMENT_VARIANT = "SDK_GAS_PAYMENT_VARIANT"
    }

    override val userEmail: String? get() = sharedPreferences.getString(KEY_EMAIL, null)

    /**
     * Passing null to putString removes the key, so userEmail returns null afterwards.
     */
    override fun saveUserEmail(email: String?) {
        sharedPreferences.edit().putString(KEY_EMAIL, email).apply()
    }

    /**
     * Defaults to false until acceptRules() runs, and no method here sets it back to false.
     */
    override val isRulesAccepted: Boolean get() = sharedPreferences.getBoolean(KEY_RULES, false)

    override fun acceptRules() {
        sharedPreferences.edit().putBoolean(KEY_RULES, true).apply()
    }

    override fun getPaymentData(): PaymentData? {
        val current = sharedPreferences.getString(KEY_PAYMENT_VARIANT, null)
        return current?.let { json.decodeFromString(it) }
    }

    /**
     * A null payment removes the key, so getPaymentData then returns null.
     */
    override fun savePaymentData(payment: PaymentData?) {
        sharedPreferences.edit()
            .putString(KEY_PAYMENT_VARIANT, payment?.let { json.encodeToString(it) })
            .apply()
    }

}
