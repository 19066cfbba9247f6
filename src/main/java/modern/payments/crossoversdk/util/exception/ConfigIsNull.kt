/*
 * Holds a nullable throwable as a property; the superclass gets no cause.
 */
package modern.payments.crossoversdk.util.exception

internal data class ConfigIsNull(val throwable: Throwable?) : Throwable()
