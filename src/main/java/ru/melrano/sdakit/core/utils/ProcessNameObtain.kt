/*
 * Resolves the current process name as a Context extension by trying three sources in turn: the
 * public Application API on SDK 28 and later, then a reflective call to a hidden ActivityThread
 * method, and, only if that reflection throws, a scan of running app processes for this process
 * id. The result is null when none of these yields a name.
 */
package ru.melrano.sdakit.core.utils

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build

internal object ProcessNameObtain {
    fun Context.getProcessName(): String? {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName()
        }
        try {
            @SuppressLint("PrivateApi")
            val loadedActivityThread = Class.forName("android.app.ActivityThread", false, ProcessNameObtain::class.java.classLoader)
            val declaredMethod =  loadedActivityThread.getDeclaredMethod("currentProcessName", *arrayOfNulls<Class<*>>(0))
            declaredMethod.isAccessible = true
            val invoke = declaredMethod.invoke(null, *arrayOfNulls<Any>(0))
            // A non-String result, including null, skips the process scan and falls through to
            // return null.
            if (invoke is String) {
                return invoke
            }
        } catch (throwable: Throwable) {
            val pid = android.os.Process.myPid()
            val am: ActivityManager? = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            val processes: List<ActivityManager.RunningAppProcessInfo>? = am?.runningAppProcesses
            if (processes?.isNotEmpty() == true) {
                for (process in processes) {
                    if (process.pid == pid) {
                        return process.processName
                    }
                }
            }
        }
        return null
    }
}
