package modern.payments.clientBle.presentation.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import modern.payments.clientBle.presentation.util.extension.closeErrorDialog
import modern.payments.clientBle.presentation.util.extension.showErrorDialog

/**
 * Shows or closes the "enable Bluetooth" dialog according to the values of [flow]
 * while the lifecycle of [fragment] is at least in [state].
 */
suspend fun ClientBlePaymentFragment.observeBluetoothDialogOnLifecycle(
    fragment: Fragment,
    state: Lifecycle.State,
    flow: Flow<Boolean>?
) {
    // A null flow shows nothing, and this call stays suspended until the fragment is destroyed.
    fragment.repeatOnLifecycle(state) {
        flow?.collect { showDialog ->
            val childFragmentManager = this@observeBluetoothDialogOnLifecycle.childFragmentManager
            if (showDialog) {
                childFragmentManager.showErrorDialog(DialogType.EnableBluetooth)
            } else {
                childFragmentManager.closeErrorDialog(DialogType.EnableBluetooth)
            }
        }
    }
}
