/*
 * Throwable with no fields, message or cause; distinguished by its type.
 */
package modern.payments.crossoversdk.util.exception

internal class NotAvailableCards : Throwable()
