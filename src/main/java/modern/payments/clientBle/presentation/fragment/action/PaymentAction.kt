/*
 * Sealed marker interface that OfflinePaymentModeAction extends, so a when over it can be
 * exhaustive.
 */
package modern.payments.clientBle.presentation.fragment.action

sealed interface PaymentAction
