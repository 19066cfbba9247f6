/*
 * Throwable type that carries the underlying error and a QR data string; equality compares both.
 */
package modern.payments.crossoversdk.util.exception

data class SessionIdFailed(val throwable: Throwable, val qrData: String) : Throwable()
