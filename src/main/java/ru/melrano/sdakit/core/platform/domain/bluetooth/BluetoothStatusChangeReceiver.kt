/*
 * Turns system Bluetooth adapter state broadcasts into Bluetooth.State values pushed into the
 * subject it was built with, so subscribers of that subject see each on, off and transitional
 * state.
 */
package ru.melrano.sdakit.core.platform.domain.bluetooth

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import io.reactivex.subjects.Subject

/**
 * BroadcastReceiver for receiving bluetooth status change notifications
 */
class BluetoothStatusChangeReceiver(
    private val stateSubject: Subject<Bluetooth.State>
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Null intents and any action other than an adapter state change are ignored, so a wider
        // intent filter adds no emissions.
        if (intent != null && intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
            // A missing extra yields BluetoothAdapter.ERROR, which matches no branch below and
            // emits nothing.
            val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
            when (state) {
                BluetoothAdapter.STATE_OFF -> stateSubject.onNext(Bluetooth.State.STATE_OFF)
                BluetoothAdapter.STATE_TURNING_OFF -> stateSubject.onNext(Bluetooth.State.STATE_TURNING_OFF)
                BluetoothAdapter.STATE_ON -> stateSubject.onNext(Bluetooth.State.STATE_ON)
                BluetoothAdapter.STATE_TURNING_ON -> stateSubject.onNext(Bluetooth.State.STATE_TURNING_ON)
            }
        }
    }
}
