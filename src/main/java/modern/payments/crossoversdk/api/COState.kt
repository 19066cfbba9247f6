/*
 * Sealed marker shared by the COOrdersState and COPaymentState hierarchies.
 */
package modern.payments.crossoversdk.api

sealed interface COState
