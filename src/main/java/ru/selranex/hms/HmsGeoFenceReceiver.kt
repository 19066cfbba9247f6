/*
 * Receives geofence broadcasts from the HMS location service and turns each one into a wakeup
 * request. onReceive hands its work to goAsync, which keeps the broadcast pending on a background
 * coroutine until the work ends. There the intent's action is checked, geofence data is read from
 * the intent, and WakeOnGeofenceUsecase, fetched through Koin, handles the wakeup; a null context
 * or intent is only logged.
 */
package ru.selranex.hms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.huawei.hms.location.GeofenceData
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.selranex.friendsonmap.domain.entity.TransitionType
import ru.selranex.friendsonmap.domain.usecase.WakeOnGeofenceUsecase
import ru.selranex.logging.Log

class HmsGeoFenceReceiver : BroadcastReceiver(), KoinComponent {

    // Keeps the broadcast alive until the block has finished, then releases it.
    private fun HmsGeoFenceReceiver.goAsync(
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit
    ) {
        Log.i(TAG, "GeofenceReceiver goAsync")
        // Must be called inside onReceive; without it the system may treat the broadcast as done
        // and stop the process once onReceive returns.
        val pendingResult = goAsync()
        // A fresh scope per broadcast, tied to no lifecycle, so the finally block is the only
        // thing that ends the pending result, and it does so even if block throws.
        CoroutineScope(Dispatchers.Default + SupervisorJob()).launch(context) {
            try {
                block()
            } finally {
                Log.i(TAG, "finish receiver")
                pendingResult.finish()
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        goAsync {
            context?.run { } ?: run {
                Log.e(TAG, "onReceive with null context")
            }
            intent?.run {
                val wakeOnGeofenceUsecase: WakeOnGeofenceUsecase by inject()
                when (action) {
                    // Intents with any other action fall through and are ignored.
                    ACTION_PROCESS_LOCATION ->
                        GeofenceData.getDataFromIntent(this)?.run {
                            if (!isSuccess) {
                                Log.e(TAG, "Geofence triggered with error code: $errorCode")
                            }
                            // Called even when isSuccess is false, and always with
                            // TransitionType.Exit whatever transition the data reports.
                            wakeOnGeofenceUsecase.handleWakeup(
                                TransitionType.Exit
                            )
                        }
                }
            } ?: run {
                Log.e(TAG, "onReceive with null intent")
            }
        }
    }

    companion object {
        private const val TAG: String = "Grym/FriendsOnMap/HmsGeoFenceReceiver"

        const val ACTION_PROCESS_LOCATION =
            "com.hms.locationkit.geofence.GeoFenceBroadcastReceiver.ACTION_PROCESS_LOCATION"
    }
}
