package ru.selranex.qsdk;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Process;

/** The name of the running process and of the app. */
public final class ProcessInfo {

    private ProcessInfo() {
    }

    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            return Application.getProcessName();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == pid)
                    return info.processName;
            }
        }
        return null;
    }

    /** True in the app's other processes, whose names are the package name and ":name". */
    public static boolean isInServiceProcess(Context context) {
        String name = getProcessName(context);
        return name != null && name.contains(":");
    }

    public static boolean isUpdateServiceProcessName(String processName) {
        return processName != null && processName.endsWith(":update");
    }

    public static String getApplicationName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        return label != null ? label.toString() : context.getPackageName();
    }
}
