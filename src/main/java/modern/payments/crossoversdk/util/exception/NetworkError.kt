/*
 * Keeps the original error and uses its class name as message.
 */
package modern.payments.crossoversdk.util.exception

internal class NetworkError(val originalError: Throwable): Throwable(originalError.javaClass.name)
