/*
 * Defines a closed set of events, each carrying only its own payload; because the interface is
 * sealed, an exhaustive when over it stops compiling until any newly added variant is handled.
 */
package modern.payments.clientBle.presentation.viewModel

import modern.payments.clientBle.api.SPayState
import modern.payments.clientBle.domain.auth.AuthReason
import modern.payments.clientBle.domain.model.response.ListTokensModel
import modern.payments.clientBle.presentation.fragment.DialogType
import modern.payments.clientBle.presentation.model.TwoButtonsDialogModel

sealed interface PaymentModeEvent {

    /**
     * orderSum is nullable, so handlers must cope with an event that has no sum.
     */
    data class ShowCardList(val orderSum: Long?): PaymentModeEvent
    /**
     * Has no payload, so a data object keeps a single instance with a readable toString.
     */
    data object LaunchAuth: PaymentModeEvent
    data class CloseDialog(
        val dialogType: DialogType
    ):PaymentModeEvent
    data class ShowDialog(
        val dialogType: DialogType
    ):PaymentModeEvent
    data class CloseSdk(
        val result: SPayState
    ): PaymentModeEvent
    /**
     * paymentTool may be null.
     */
    data class ShowNotEnoughMoneySnackbar(val paymentTool: ListTokensModel.PaymentTool?): PaymentModeEvent
    data class ShowBiometricSuggestion(
        val model: TwoButtonsDialogModel,
        val reason: AuthReason
    ): PaymentModeEvent
    data class ShowFullEmissionAuth(val reason: AuthReason): PaymentModeEvent
    data class ShowBoarding(val boardingImage: String): PaymentModeEvent
}
