/*
 * Defines a closed set of offline payment mode events, each a data class holding the value a
 * receiver needs; being sealed, a when over them can be exhaustive without an else branch.
 */
package modern.payments.clientBle.presentation.viewModel

import modern.payments.clientBle.api.SPayState
import modern.payments.clientBle.domain.auth.AuthReason
import modern.payments.clientBle.presentation.fragment.DialogType
import modern.payments.clientBle.presentation.model.TwoButtonsDialogModel

internal sealed interface OfflinePaymentModeEvent {

    data class ShowFullEmissionAuth(
        val reason: AuthReason
    ) : OfflinePaymentModeEvent

    data class ShowDialog(
        val dialogType: DialogType
    ) : OfflinePaymentModeEvent

    /**
     * Holds the same DialogType as ShowDialog, so a receiver can match it to the dialog it should
     * close.
     */
    data class CloseDialog(
        val dialogType: DialogType
    ) : OfflinePaymentModeEvent

    data class CloseSdk(
        val result: SPayState
    ) : OfflinePaymentModeEvent

    data class ShowBiometricSuggestion(
        val model: TwoButtonsDialogModel
    ) : OfflinePaymentModeEvent
}
