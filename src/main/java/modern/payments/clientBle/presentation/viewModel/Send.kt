/*
 * Sends an event, and first closes the EnableBluetooth dialog when the event shows a different
 * dialog.
 */
package modern.payments.clientBle.presentation.viewModel

import modern.payments.clientBle.presentation.fragment.DialogType
import modern.payments.clientBle.presentation.util.event.Event

internal suspend fun ClientBlePaymentViewModel.send(event: PaymentModeEvent) {
    if (event is PaymentModeEvent.ShowDialog) {
        if (event.dialogType != DialogType.EnableBluetooth) {
            _event.emit(Event(PaymentModeEvent.CloseDialog(DialogType.EnableBluetooth)))
        }
    }

    _event.emit(Event(event))
}
