package ru.selranex.car;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ru.selranex.logging.Log;

/**
 * Connectivity changes (Android 7+ delivers CONNECTIVITY_ACTION only to receivers registered at
 * run time): the navigation service is told to let the native part check the network again.
 */
public class NetworkStateReceiver extends BroadcastReceiver {
    private static final String TAG = "Grym/Car/NetReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Log.i(TAG, "[Connection] Network state changed");
            Intent serviceIntent = new Intent(context, NavigationService.class);
            serviceIntent.putExtra("ru.selranex.car.ShouldCheckNetworkState", true);
            serviceIntent.setPackage(context.getPackageName());
            context.startService(serviceIntent);
        } catch (Throwable t) {
            Log.e(TAG, "onReceive exception: ", t);
        }
    }
}
