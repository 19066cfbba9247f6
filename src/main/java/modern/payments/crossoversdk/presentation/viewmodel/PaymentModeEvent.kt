package modern.payments.crossoversdk.presentation.viewmodel

import modern.payments.crossoversdk.domain.model.AuthReason
import modern.payments.crossoversdk.presentation.model.TwoButtonsDialogModel

/**
 * Constructors are internal, so these events can only be created inside this module.
 */
internal sealed interface PaymentModeEvent {

    data class ShowCardList internal constructor(val totalAmount: Long) : PaymentModeEvent
    data class ShowBiometricSuggestion internal constructor(val model: TwoButtonsDialogModel, val reason: AuthReason) : PaymentModeEvent
}
