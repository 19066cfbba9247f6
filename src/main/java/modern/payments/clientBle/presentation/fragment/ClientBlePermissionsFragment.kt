/*
 * Gates the payment flow behind runtime permissions and an enabled Bluetooth adapter. Each onStart
 * checks the permission set for the running SDK level and either launches a permission request or
 * starts listening to Bluetooth state. The request callback re-enters the same check, so a grant
 * leads to listening and a denial leads to an explanatory dialog. While the fragment is resumed,
 * Bluetooth state emissions drive error dialogs, and the first enabled state cancels listening and
 * navigates to the payment fragment.
 */
package modern.payments.clientBle.presentation.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import modern.payments.clientBle.api.SPayState
import modern.payments.clientBle.databinding.ClientBleFragmentPermissionsBinding
import modern.payments.clientBle.navigateToPaymentFragment
import modern.payments.clientBle.presentation.base.BaseFragment
import modern.payments.clientBle.presentation.util.extension.bluetoothStateFlow
import modern.payments.clientBle.presentation.util.extension.closeErrorDialog
import modern.payments.clientBle.presentation.util.extension.closeSdk
import modern.payments.clientBle.presentation.util.extension.showErrorDialog

class ClientBlePermissionsFragment : BaseFragment<ClientBleFragmentPermissionsBinding>() {

    override val needSwipe = true
    /**
     * UNKNOWN is only the initial value; a null emission from the state flow maps to OLD_VERSION.
     */
    enum class BluetoothState {
        UNKNOWN, ENABLED, DISABLED, OLD_VERSION
    }
    /**
     * Kept so a second call cannot start a duplicate collector and so the collector can be
     * cancelled once Bluetooth is enabled.
     */
    private var bluetoothJob: Job? = null
    /**
     * Last handled state; starting at UNKNOWN means the first emission always passes the check in
     * handleBluetoothState.
     */
    private var isBluetoothEnabled: BluetoothState = BluetoothState.UNKNOWN
    private val multiplePermissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        val id = permissions.keys.firstOrNull { permissions[it] == false }
        // The denied key's position in the result map is used as an index into the required array,
        // so both must list permissions in the same order. An empty result, such as a cancelled
        // request, does nothing; an all-granted result re-runs the check, which then starts
        // listening.
        if (id != null) showDialog(getRequiredPermissions()[permissions.keys.indexOf(id)])
        else if (permissions.isNotEmpty()) requestPermissionsIfNeeded()
    }

    override val viewBinding get() = ClientBleFragmentPermissionsBinding.inflate(layoutInflater)

    override fun onBackClicked() {
        closeSdk(SPayState.Cancel)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning from system settings re-checks permissions and
        // Bluetooth.
        requestPermissionsIfNeeded()
    }

    @SuppressLint("UseRequiresApi")
    private fun getRequiredPermissions(): Array<String> {
        // From API 31 (S), scanning and connecting need BLUETOOTH_SCAN and BLUETOOTH_CONNECT;
        // older levels use the legacy BLUETOOTH and BLUETOOTH_ADMIN. Location is requested on
        // both.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            )
        } else {
            arrayOf(
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        }
    }

    /**
     * True only when every permission for this SDK level is granted; requireContext throws if the
     * fragment is detached.
     */
    private fun hasAllPermissions(): Boolean =
        getRequiredPermissions().all { id ->
            ContextCompat.checkSelfPermission(
                requireContext(),
                id
            ) == PackageManager.PERMISSION_GRANTED
        }

    /**
     * Returns the granted flag. When not granted, the answer arrives later in the launcher
     * callback rather than here.
     */
    private fun requestPermissionsIfNeeded(): Boolean {
        return hasAllPermissions().also {
            if (!it) multiplePermissionsLauncher.launch(getRequiredPermissions())
            else runListenBluetoothState()
        }
    }

    @SuppressLint("MissingPermission")
    private fun runListenBluetoothState() {
        // Both onStart and the launcher callback can reach this point, so an active job is reused.
        if (bluetoothJob?.isActive == true) return
        // With no context the flow is null and the launched coroutine collects nothing.
        val flow = context?.bluetoothStateFlow()
        bluetoothJob = viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the fragment pauses and restarts on each resume. The job is
            // tied to the view lifecycle, so destroying the view ends it.
            this@ClientBlePermissionsFragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                flow?.collect { state ->
                    handleBluetoothState(state)
                }
            }
        }
    }

    @VisibleForTesting
    fun handleBluetoothState(isEnabled: Boolean?) {
        val newBluetoothState =
            when(isEnabled) {
                null -> BluetoothState.OLD_VERSION
                true -> BluetoothState.ENABLED
                false -> BluetoothState.DISABLED
            }
        // Skipped only when both the old and new states are ENABLED. For example, DISABLED
        // followed by DISABLED passes and shows the dialog again.
        if (isBluetoothEnabled != newBluetoothState || isBluetoothEnabled != BluetoothState.ENABLED) {
            isBluetoothEnabled = newBluetoothState
            when (isBluetoothEnabled) {
                BluetoothState.ENABLED -> {
                    // Cancelling first stops further emissions from being handled after
                    // navigation.
                    bluetoothJob?.cancel()
                    parentFragmentManager.closeErrorDialog(DialogType.EnableBluetooth)
                    navigateToPaymentFragment(parentFragmentManager)
                }
                BluetoothState.DISABLED -> parentFragmentManager.showErrorDialog(DialogType.EnableBluetooth)
                BluetoothState.OLD_VERSION -> parentFragmentManager.showErrorDialog(DialogType.TooOldBluetooth)
                else -> {}
            }
        }
    }

    /**
     * Only a denied fine-location or BLUETOOTH_SCAN permission produces a dialog; other denials
     * show nothing until the next onStart re-checks.
     */
    private fun showDialog(id: String) {
        if(id == Manifest.permission.ACCESS_FINE_LOCATION)
            childFragmentManager.showErrorDialog(DialogType.NoPermissionGeoposition)
        else if (id == Manifest.permission.BLUETOOTH_SCAN)
            childFragmentManager.showErrorDialog(DialogType.NoPermissionBluetooth)
    }

    companion object {
        const val TAG = "ClientBlePermissionsFragment"

        fun newInstance(): ClientBlePermissionsFragment = ClientBlePermissionsFragment()
    }
}
