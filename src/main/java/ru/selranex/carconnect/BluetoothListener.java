/*
 * Receives Bluetooth ACL-connected broadcasts and passes the connected device to
 * NotificationManager.showNotification, together with the process-wide navigation flag set through
 * setNavigationActive. Native code holds an instance through mNativePtr and supplies the Context
 * through the native getContext. enable, disable and setNamesListFromNative all depend on that
 * Context. enable and disable switch this receiver's manifest component on or off.
 * setNamesListFromNative stores the head unit names that CarDetector later matches against device
 * names.
 */
package ru.selranex.carconnect;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import ru.selranex.logging.Log;

public class BluetoothListener extends BroadcastReceiver {
    static final String TAG = "Grym/BluetoothListener";

    private long mNativePtr;
    /**
     * Static and volatile, so a value set from any thread is seen by every instance's onReceive;
     * while it is true, showNotification returns without notifying.
     */
    private static volatile boolean sNavigationActive = false;

    private static final String RECEIVER_CLASS_NAME = "ru.selranex.carconnect.BluetoothListener";

    public static synchronized void setNavigationActive(boolean status) {
        Log.d(TAG, "setNavigationActive: " + status);
        sNavigationActive = status;
    }

    public BluetoothListener() {
        mNativePtr = 0;
    }

    public BluetoothListener(long mNativePtr) {
        this.mNativePtr = mNativePtr;
    }

    public native Context getContext();

    private synchronized void setState(int state) {
        try {
            Context ctx = getContext();
            if (ctx == null) {
                Log.e(TAG, "Error set state context in NULL");
                return;
            }
            PackageManager pm = ctx.getPackageManager();
            // The component is addressed by class name, so its enabled state is kept by
            // PackageManager. DONT_KILL_APP keeps the running process alive during the change, and
            // any failure is only logged.
            ComponentName componentName = new ComponentName(ctx, RECEIVER_CLASS_NAME);
            pm.setComponentEnabledSetting(componentName, state, PackageManager.DONT_KILL_APP);
        } catch (Throwable tr) {
            Log.e(TAG, "Exception while setting component state", tr);
        }
    }

    public synchronized void disable() {
        setState(PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
    }

    public synchronized void enable() {
        setState(PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
    }

    @Override
    public synchronized void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device == null) {
                return;
            }
            NotificationManager.showNotification(context, device, sNavigationActive);
        }
    }

    /**
     * Save names list of device bluetooth car HeadUnit
     *
     * @param namesList List of device names head units
     */
    @SuppressWarnings({"unused"})
    public void setNamesListFromNative(String[] namesList) {
        try {
            Context context = getContext();
            if (context == null) {
                Log.e(TAG, "setNamesListFromNative: context is null");
                return;
            }
            CarConnectedNotificationPreferences.saveNamesList(context, namesList);
        } catch (Throwable tr) {
            Log.e(TAG, "setNamesListFromNative exception: ", tr);
        }
    }
}
