/*
 * Singleton that reports GreenPay as usable only when GreenPayConfig enables it and
 * GreenPayInitializer has reached READY.
 */
package ru.selranex.dgismobile.gassdk.business.managers.payment.greenpay

import ru.selranex.dgismobile.payment.greenpay.sdk.GreenPayInitializer
import ru.selranex.dgismobile.payment.greenpay.sdk.config.GreenPayConfig

object GreenPayCheckerImpl : GreenPayChecker {
    @SuppressWarnings("ReturnCount")
    override fun isGreenPayAvailable(): Boolean {
        // The config flag is checked first, so a disabled setup yields false whatever the
        // initializer status is.
        if(GreenPayConfig.isEnabled.not()) {
            return false
        }

        return GreenPayInitializer.status == GreenPayInitializer.Status.READY
    }
}
