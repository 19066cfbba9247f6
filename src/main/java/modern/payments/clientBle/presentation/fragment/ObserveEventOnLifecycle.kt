/*
 * Turns one-shot payment mode events into UI actions on the client BLE payment fragment. While the
 * given fragment's lifecycle is at least in the given state, it collects the flow and unwraps each
 * Event through process. It then dispatches on the event type to fragment methods, to dialog
 * helpers on the child fragment manager, to closing the SDK, or to adding the boarding screen.
 */
package modern.payments.clientBle.presentation.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import modern.payments.clientBle.R
import modern.payments.clientBle.presentation.util.event.Event
import modern.payments.clientBle.presentation.util.extension.closeErrorDialog
import modern.payments.clientBle.presentation.util.extension.closeSdk
import modern.payments.clientBle.presentation.util.extension.showErrorDialog
import modern.payments.clientBle.presentation.viewModel.PaymentModeEvent

/**
 * Handles the payment mode events of [flow] while the lifecycle of [fragment] is at least in [state].
 */
suspend fun ClientBlePaymentFragment.observeEventOnLifecycle(
    fragment: Fragment,
    state: Lifecycle.State,
    flow: Flow<Event<PaymentModeEvent>>
) {
    // repeatOnLifecycle suspends until the lifecycle is destroyed. It cancels collection when the
    // lifecycle drops below the state and restarts it on return, so the caller must launch this in
    // its own coroutine.
    fragment.repeatOnLifecycle(state) {
        flow.collect { wrappedEvent ->
            wrappedEvent.process { event ->
                when (event) {
                    is PaymentModeEvent.LaunchAuth -> tryBankAuth()
                    is PaymentModeEvent.ShowBiometricSuggestion ->
                        showBiometricAlertDialog(event.model, event.reason)
                    is PaymentModeEvent.ShowFullEmissionAuth -> showFullEmissionAuth(event.reason)
                    is PaymentModeEvent.ShowCardList -> openCardListBottomSheet(event.orderSum)
                    is PaymentModeEvent.ShowNotEnoughMoneySnackbar -> showNotEnoughMoneySnackbar(event.paymentTool)
                    is PaymentModeEvent.CloseSdk -> closeSdk(event.result)
                    is PaymentModeEvent.ShowDialog -> childFragmentManager.showErrorDialog(event.dialogType)
                    is PaymentModeEvent.CloseDialog -> childFragmentManager.closeErrorDialog(event.dialogType)
                    is PaymentModeEvent.ShowBoarding -> {
                        // Boarding goes through the parent fragment manager into the shared
                        // container, so it is stacked over this fragment rather than placed inside
                        // it.
                        val transaction = parentFragmentManager.beginTransaction()
                        // add keeps the payment fragment underneath instead of replacing it, and
                        // the tag lets the boarding fragment be looked up by name.
                        transaction.add(
                            R.id.client_ble_cbam_container,
                            ClientBleBoardingFragment.newInstance(event.boardingImage),
                            "ClientBleBoardingFragment"
                        )
                        // With a back-stack entry, Back pops the boarding screen and returns to
                        // payment.
                        transaction.addToBackStack(null)
                        transaction.commit()
                    }
                }
            }
        }
    }
}
