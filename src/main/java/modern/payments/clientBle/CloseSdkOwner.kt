/*
 * Implemented by a host that can end the SDK session with a final result state.
 */
package modern.payments.clientBle

import modern.payments.clientBle.api.SPayState

interface CloseSdkOwner {
    fun closeSdk(result: SPayState)
}
