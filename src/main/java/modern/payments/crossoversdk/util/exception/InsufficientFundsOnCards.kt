/*
 * Field-less throwable with no message, identified by its type.
 */
package modern.payments.crossoversdk.util.exception

internal class InsufficientFundsOnCards : Throwable()
