package ru.selranex.dgismobile;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Facts about the device and the app's processes.
 */
public class DeviceState {
    /** Whether a service of the given class runs in this app. */
    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null)
            return false;
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(info.service.getClassName()))
                return true;
        }
        return false;
    }
}
