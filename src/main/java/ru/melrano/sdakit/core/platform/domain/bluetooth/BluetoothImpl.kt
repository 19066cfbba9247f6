/*
 * Implements Bluetooth on top of the platform's default BluetoothAdapter, looking the adapter up
 * again on every call instead of caching it. enableIfPossible asks the user to turn Bluetooth on
 * through an activity result. observeState turns ACTION_STATE_CHANGED broadcasts into a shared
 * Observable by handing a PublishSubject to BluetoothStatusChangeReceiver.
 */
package ru.melrano.sdakit.core.platform.domain.bluetooth

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import ru.melrano.sdakit.core.platform.domain.bluetooth.Bluetooth.State
import androidx.core.content.ContextCompat
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class BluetoothImpl @Inject constructor() : Bluetooth {

    override val existsOnDevice: Boolean
        get() = BluetoothAdapter.getDefaultAdapter() != null

    override fun isEnabled(): Boolean {
        // A null adapter, meaning no Bluetooth hardware, yields false instead of throwing.
        return BluetoothAdapter.getDefaultAdapter()?.isEnabled ?: false
    }

    override fun enableIfPossible(activity: Activity, requestCode: Int): Boolean {
        if (existsOnDevice) {
            // Before API level S there is no BLUETOOTH_CONNECT runtime permission, so the request
            // is always sent there; from S on it is sent unless that permission is denied.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) != PackageManager.PERMISSION_DENIED
            ) {
                activity.startActivityForResult(
                    Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                    requestCode
                )
                // True only means the enable dialog was launched; the user's answer arrives later
                // in the activity's result for requestCode.
                return true
            }
        }
        return false
    }

    override fun observeState(activity: Activity): Observable<State> {
        // A PublishSubject replays nothing, so a subscriber sees only states broadcast after it
        // subscribes, not the current state.
        val subject: PublishSubject<State> = PublishSubject.create()
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        val receiver = BluetoothStatusChangeReceiver(subject)

        // Registered as soon as observeState is called, not on subscribe; disposing the last
        // subscription to the returned Observable unregisters it.
        @Suppress("DEPRECATION")
        activity.registerReceiver(receiver, filter)

        // hide() stops callers from casting back to the subject and pushing their own states;
        // share() makes every subscriber use one upstream.
        return subject.hide().doOnDispose {
            @Suppress("DEPRECATION")
            activity.unregisterReceiver(receiver)
        }.share()
    }

}
