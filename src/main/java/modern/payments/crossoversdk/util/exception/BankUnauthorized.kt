/*
 * Data-class throwable holding a nullable error string, compared by that value.
 */
package modern.payments.crossoversdk.util.exception

internal data class BankUnauthorized(val error: String?) : Throwable()
