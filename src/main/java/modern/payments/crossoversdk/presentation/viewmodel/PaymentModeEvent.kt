/*
 * Events from the payment mode flow: open the card list for a total amount, or suggest biometrics
 * through a two-button dialog.
 */
package modern.payments.crossoversdk.presentation.viewmodel

import modern.payments.clientBle.domain.auth.AuthReason
import modern.payments.crossoversdk.presentation.model.TwoButtonsDialogModel

sealed interface PaymentModeEvent {

    data class ShowCardList internal constructor(val totalAmount: Long) : PaymentModeEvent
    /**
     * The dialog model is paired with the auth reason behind the suggestion.
     */
    data class ShowBiometricSuggestion internal constructor(val model: TwoButtonsDialogModel, val reason: AuthReason) : PaymentModeEvent
}
