/*
 * Handles notification broadcasts only while NavigationService is running. A
 * KeepaliveButtonCallback string extra is forwarded to the service through startService; otherwise
 * a true RUN_CAR_APPLICATION extra launches the car app. Any exception is logged and swallowed.
 */
package ru.selranex.car;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.car.app.CarContext;

import ru.selranex.dgismobile.DeviceState;
import ru.selranex.logging.Log;

public class NotificationReceiver extends BroadcastReceiver {
    private static final String TAG = "Grym/Car/NotifReceiver";
    public static final String ACTION = "ru.selranex.car.NOTIFICATION";
    public static final String RUN_CAR_APPLICATION = "ru.selranex.car.NOTIFICATION.RUN_CAR_APPLICATION";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Log.d(TAG, "NotificationReceiver.onReceive");

            // If the service is not running, the broadcast is dropped, even when it carries a
            // command.
            if (!DeviceState.isServiceRunning(context, NavigationService.class)) {
                Log.e(TAG, "Service is not running!");
                return;
            }

            // The keepalive extra is checked first, so it takes precedence when both extras are
            // present.
            String extra = intent.getStringExtra("KeepaliveButtonCallback");
            if (extra != null) {
                Log.i(TAG, "Clicked notification button: " + extra);
                Intent serviceIntent = new Intent(context, NavigationService.class);
                serviceIntent.putExtra("KeepaliveButtonCallback", extra);
                serviceIntent.setPackage(context.getPackageName());
                context.startService(serviceIntent);
            } else if (intent.getBooleanExtra(RUN_CAR_APPLICATION, false)) {
                Log.i(TAG, "Received command to start car application");
                Intent appIntent = new Intent(Intent.ACTION_VIEW);
                appIntent.setComponent(new ComponentName(context, CarService.class));
                appIntent.setPackage(context.getPackageName());
                // The received broadcast intent is passed as the notification intent, and the
                // explicit VIEW intent targeting CarService is passed as the app intent.
                CarContext.startCarApp(intent, appIntent);
            } else {
                Log.e(TAG, "No known command in the Intent!");
            }
        } catch (Throwable t) {
            Log.e(TAG, "onReceive exception: ", t);
        }
    }
}
