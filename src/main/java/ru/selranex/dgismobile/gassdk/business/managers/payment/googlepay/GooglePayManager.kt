/*
 * Contract for building the wallet request config, opening the payment sheet, and checking wallet
 * readiness.
 */
package ru.selranex.dgismobile.gassdk.business.managers.payment.googlepay

import android.app.Activity

interface GooglePayManager {
    fun createPaymentRequest(activity: Activity, money: Double, requestCode: Int)
    fun createGoogleConfig(money: Double): GooglePayConfig
    suspend fun isGooglePayAvailable(): Boolean
}
