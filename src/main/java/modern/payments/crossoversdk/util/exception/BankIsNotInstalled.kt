/*
 * Throwable without message or cause; callers distinguish it by type.
 */
package modern.payments.crossoversdk.util.exception

internal class BankIsNotInstalled : Throwable()
