/*
 * A message-less Throwable subclass whose type alone identifies the error.
 */
package modern.payments.crossoversdk.util.extension

internal class EmptyListError : Throwable()
