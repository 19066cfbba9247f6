/*
 * Reacts to CancelAuth emissions: a CANCEL reason closes the SDK with the Cancel state.
 */
package modern.payments.clientBle.presentation.fragment

import kotlinx.coroutines.flow.FlowCollector
import modern.payments.clientBle.api.SPayState
import modern.payments.clientBle.domain.auth.AuthReason
import modern.payments.clientBle.presentation.util.extension.closeSdk
import modern.payments.clientBle.util.auth.authenticators.CancelAuth

internal class CancelAuthCollector<T>(
    private val fragment: ClientBlePaymentFragment
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each value must be a CancelAuth, or the cast throws ClassCastException; if
        // emissionsAuthJob is null, the else branch does nothing.
        when ((value as CancelAuth).authReason) {
            AuthReason.CANCEL -> fragment.closeSdk(SPayState.Cancel)
            // Any other reason, including none, only stops the running auth emissions
            else -> fragment.emissionsAuthJob?.cancel(null)
        }
    }
}
