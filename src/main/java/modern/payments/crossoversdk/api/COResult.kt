/*
 * Sealed marker for result types such as COPaymentResult, kept within this package.
 */
package modern.payments.crossoversdk.api

sealed interface COResult
