/*
 * Reads the exit record of the app's newest previous process once, through ActivityManager on API
 * 30 and above, and caches its reason, description and timestamp in object fields. Every public
 * getter calls init first, so the first call triggers the one lookup and later calls only read the
 * cache. didPreviousSessionCrash counts a crash, native crash or ANR as a crash; any other reason,
 * including the -1 default, is not.
 */
package ru.selranex.qsdk

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Build
import ru.selranex.logging.Log

public object PreviousSessionCrashDetector {
    /**
     * Kept as the reason when no record is read, so it matches none of the crash reasons.
     */
    private const val EXIT_REASON_NOT_AVAILABLE = -1
    private const val TAG = "Grym/CrashDetector"

    /**
     * Set before the lookup runs, so a failed or empty lookup is not retried in this process.
     */
    private var initialized = false
    private var exitReason = EXIT_REASON_NOT_AVAILABLE
    private var exitDescription = ""
    private var exitTimestamp = 0L

    /**
     * Checks if the last exit reason can be qualified as a crash.
     *
     * @return true if crashed, false otherwise
     */
    @JvmStatic
    fun didPreviousSessionCrash(context: Context): Boolean {
        val crashExitReasons = setOf(
            ApplicationExitInfo.REASON_CRASH,
            ApplicationExitInfo.REASON_CRASH_NATIVE,
            ApplicationExitInfo.REASON_ANR
        )
        return crashExitReasons.contains(getLastExitReason(context))
    }

    @JvmStatic
    fun getLastExitDescription(context: Context): String {
        init(context)
        return exitDescription
    }

    /**
     * The exact reason the previous session exited.
     *
     * Returns [.EXIT_REASON_NOT_AVAILABLE] if we aren't on Android Versions 30+
     */
    @JvmStatic
    fun getLastExitReason(context: Context): Int {
        init(context)
        return exitReason
    }

    @JvmStatic
    fun getLastExitTimestamp(context: Context): Long {
        init(context)
        return exitTimestamp
    }

    @JvmStatic
    fun init(context: Context) {
        if (!initialized) {
            initialized = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                try {
                    val systemService = context.getSystemService(Context.ACTIVITY_SERVICE)
                    val activityManager = systemService as? ActivityManager
                    if (activityManager == null) {
                        Log.e(TAG, "Failed to get ActivityManager service")
                        return
                    }

                    // Package name with pid 0 and a limit of 1 asks for the newest record across
                    // all of the app's processes; an empty list leaves the defaults in place.
                    activityManager.getHistoricalProcessExitReasons(context.packageName, 0, 1)
                        ?.firstOrNull()?.let { exitInfo ->
                        exitReason = exitInfo.reason
                        exitDescription = exitInfo.description ?: ""
                        exitTimestamp = exitInfo.timestamp
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Failed to get historical exit info: ", e)
                }
            }
        }
    }
}
