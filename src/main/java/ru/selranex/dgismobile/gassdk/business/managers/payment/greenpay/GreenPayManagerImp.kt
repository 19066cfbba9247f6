/*
 * Answers availability from the PaymentConfig flag alone and never consults the
 * GreenPayInitializer status.
 */
package ru.selranex.dgismobile.gassdk.business.managers.payment.greenpay

import ru.selranex.dgismobile.gassdk.business.managers.payment.googlepay.GreenPayManager
import ru.selranex.dgismobile.gassdk.core.payment.PaymentConfig

class GreenPayManagerImp(private val paymentConfig: PaymentConfig) : GreenPayManager {

    /**
     * Copied once at construction, so later changes to paymentConfig.greenPayEnabled are not seen
     * here.
     */
    private val isEnabled: Boolean = paymentConfig.greenPayEnabled

    override suspend fun isGreenPayAvailable(): Boolean {
        return isEnabled
    }
}
