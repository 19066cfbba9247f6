/*
 * Passes each emitted value, cast to Boolean, to the fragment's balance visibility setter.
 */
package modern.payments.clientBle.presentation.fragment

import kotlinx.coroutines.flow.FlowCollector

internal class BalanceVisibilityCollector<T>(
    private val fragment: ClientBlePaymentFragment
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        fragment.setBalanceVisibility(value as Boolean)
    }
}
