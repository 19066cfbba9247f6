/*
 * Throwable carrying a nullable reason string, which is not passed as message.
 */
package modern.payments.crossoversdk.util.exception

internal data class MerchantInactive(val reason: String?) : Throwable()
