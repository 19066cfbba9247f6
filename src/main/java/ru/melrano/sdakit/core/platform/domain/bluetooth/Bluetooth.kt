package ru.melrano.sdakit.core.platform.domain.bluetooth

import android.app.Activity
import io.reactivex.Observable

/**
 * An abstraction above the Bluetooth API on the platform.
 */
interface Bluetooth {

    /**
     * Determines if bluetooth exists on the device.
     */
    val existsOnDevice: Boolean

    /**
     * Is [BluetoothAdapter.isEnabled].
     *
     * If [existsOnDevice] is false, then this is false too.
     *
     * @return true if the local Bluetooth Adapter is enabled.
     */
    fun isEnabled(): Boolean

    /**
     * If Bluetooth isn't exist on device, returns false.
     * If Bluetooth has no BLUETOOTH_CONNECT permission, returns false.
     * Otherwise sends Intent [BluetoothAdapter#ACTION_REQUEST_ENABLE] and returns true.
     */
    fun enableIfPossible(activity: Activity, requestCode: Int = REQUEST_ENABLE_BT): Boolean

    /**
     * Observations of bluetooth status.
     */
    fun observeState(activity: Activity): Observable<State>

    /**
     * Mirrors the four BluetoothAdapter STATE_* values; these are the only states observeState
     * emits.
     */
    enum class State {

        STATE_TURNING_OFF,

        STATE_TURNING_ON,

        STATE_OFF,

        STATE_ON
    }

    /**
     * Comes back as the requestCode in Activity.onActivityResult, so callers can match the enable
     * result by it.
     */
    companion object {

        /**
         * Default request code for the bluetooth enable request.
         */
        const val REQUEST_ENABLE_BT = 114
    }
}
