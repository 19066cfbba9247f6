/*
 * Abstracts reading the elapsed real-time clock as a Long value.
 */
package modern.payments.ble.domain.wrapper

internal interface SystemClockWrapper {
    fun elapsedRealtime(): Long
}
