/*
 * Starts and stops ForegroundLocationService with intents carrying the action "START" or "STOP".
 * It records in settings whether the service is meant to be running. launchService first checks
 * that at least one location provider is enabled and, on API 29 and later, that background
 * location is granted; if either check fails it does nothing. stopService sends "STOP" through a
 * start call so that the service handles it itself. forceStopService stops the service directly
 * through stopService.
 */
package ru.selranex.friendsonmap.data.repoImpl

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat
import ru.selranex.friendsonmap.data.platform.ForegroundLocationService
import ru.selranex.friendsonmap.domain.repository.IForegroundServiceStarter
import ru.selranex.friendsonmap.domain.repository.ISettings
import ru.selranex.friendsonmap.domain.repository.StartInfo
import ru.selranex.logging.Log

class ForegroundServiceStarter(
    private val context: Context,
    private val settings: ISettings
) : IForegroundServiceStarter {
    companion object {
        const val TAG = "Grym/FriendsOnMap/ForegroundServiceStarter"
    }

    override fun forceStopService() {
        Log.i(TAG, "force stop service")

        val intent = Intent(context, ForegroundLocationService::class.java)
        intent.action = "STOP"
        intent.`package` = context.packageName
        context.stopService(intent)

        // The flag is cleared no matter whether a running service was actually stopped.
        settings.foregroundServiceIsActive = false
    }

    /**
     * Passes when either the GPS or the network provider is enabled. Any exception from the
     * location manager counts as a failure.
     */
    override fun haveNessesaryPermission(): Boolean {
        // validate location provider
        try {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
                !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                Log.w(TAG, "Location provider disabled, there is no point in starting the service")
                return false
            }
        } catch (e: Exception) {
            Log.e(TAG, "Check location provider error:", e)
            return false
        }

        // in 28 and older there was no such permission, everything is fine
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            return true
        }

        if (ContextCompat.checkSelfPermission(
                context,
                android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) != PackageManager.PERMISSION_GRANTED) {
            Log.w(TAG, "Don't have BACKGROUND_LOCATION permission")
            return false
        }

        return true
    }

    override fun launchService(info: StartInfo) {
        Log.i(TAG, "launchService")

        // When the checks fail, no intent is sent and foregroundServiceIsActive is left unchanged.
        if (!haveNessesaryPermission())
            return

        val intent = Intent(context, ForegroundLocationService::class.java)
        intent.`package` = context.packageName
        intent.action = "START"
        // The StartInfo travels under the key "initial_argument". The service must read it under
        // that same key.
        intent.putExtra("initial_argument", info)

        // On API 26 and later, startForegroundService requires the service to call startForeground
        // shortly after it starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }

        // The flag is set as soon as the start is requested, before the service has actually
        // started.
        settings.foregroundServiceIsActive = true
    }

    override fun stopService() {
        Log.i(TAG, "stopService")

        val intent = Intent(context, ForegroundLocationService::class.java)
        intent.action = "STOP"
        intent.`package` = context.packageName

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }

        settings.foregroundServiceIsActive = false
    }
}
