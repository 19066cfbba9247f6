/*
 * Suspending contract that reports whether GreenPay is available; GreenPayManagerImp implements
 * it.
 */
package ru.selranex.dgismobile.gassdk.business.managers.payment.googlepay

interface GreenPayManager {
    suspend fun isGreenPayAvailable() : Boolean
}
