/*
 * Abstracts posting work now or after a delay, cancelling queued work by token, and shutting down.
 */
package modern.payments.ble.domain.wrapper

internal interface HandlerWrapper {
    fun post(block: () -> Unit): Boolean
    fun postDelayed(block: () -> Unit, delay: Long): Boolean
    fun removeCallbacksAndMessages(token: Any?)
    fun shutdown()
}
