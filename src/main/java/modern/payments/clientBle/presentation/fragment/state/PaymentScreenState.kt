/*
 * Sealed marker root for screen states, so implementers must share this module and package.
 */
package modern.payments.clientBle.presentation.fragment.state

sealed interface PaymentScreenState
