/*
 * Non-suspending contract that reports whether GreenPay can be used; GreenPayCheckerImpl
 * implements it.
 */
package ru.selranex.dgismobile.gassdk.business.managers.payment.greenpay

interface GreenPayChecker {
    fun isGreenPayAvailable(): Boolean
}
