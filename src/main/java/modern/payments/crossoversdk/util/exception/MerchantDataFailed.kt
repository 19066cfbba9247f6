/*
 * Data-class wrapper storing the underlying throwable, which is not set as cause.
 */
package modern.payments.crossoversdk.util.exception

internal data class MerchantDataFailed (val throwable: Throwable) : Throwable()
