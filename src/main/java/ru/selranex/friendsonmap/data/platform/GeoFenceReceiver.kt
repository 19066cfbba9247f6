/*
 * Receives geofence broadcasts from Google Play services, checks each event for errors, turns its
 * transition into a domain TransitionType and passes that to the injected WakeOnGeofenceUsecase.
 * The work runs in a coroutine on Dispatchers.Default while the broadcast is held open through
 * goAsync. The pending result is finished in a finally block, whether the block returns or throws.
 */
package ru.selranex.friendsonmap.data.platform

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.selranex.friendsonmap.domain.entity.TransitionType
import ru.selranex.friendsonmap.domain.usecase.WakeOnGeofenceUsecase
import ru.selranex.logging.Log
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal class GeoFenceReceiver : BroadcastReceiver(), KoinComponent {
    companion object {
        private const val TAG = "Grym/FriendsOnMap/GeoFenceReceiver"
    }

    // Keeps the broadcast alive until the coroutine block completes
    private fun GeoFenceReceiver.goAsync(
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit
    ) {
        Log.i(TAG, "GeofenceReceiver goAsync")
        // The platform goAsync returns a PendingResult that keeps the broadcast from counting as
        // done when onReceive returns; the finally below calls finish to release it even when the
        // block throws.
        val pendingResult = goAsync()
        val job = SupervisorJob()
        val scope = CoroutineScope(Dispatchers.Default + job)
        scope.launch(context) {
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
            // A null context is only logged and execution continues, since nothing below reads it.
            if (context == null) {
                Log.e(TAG, "onReceive with null context")
            }
            // This is a lazy delegate, so the use case is resolved from Koin only when
            // handleWakeup reads it; error or null events never resolve it.
            val usecase by inject<WakeOnGeofenceUsecase>()
            val geofencingEvent = GeofencingEvent.fromIntent(intent!!)
            Log.i(TAG, "Geofence triggered with event $geofencingEvent")

            if (geofencingEvent != null) {
                if (geofencingEvent.hasError()) {
                    val errorMessage = GeofenceStatusCodes.getStatusCodeString(geofencingEvent.errorCode)
                    Log.e(TAG, "Geofence event error: $errorMessage")
                } else {
                    val geofenceTransition = geofencingEvent.geofenceTransition

                    Log.i(TAG, "Transiction type is ${transitionToString(geofenceTransition)}")

                    val triggeringGeofences = geofencingEvent.triggeringGeofences ?: emptyList()
                    // Anything other than ENTER, DWELL included, maps to Exit; for example DWELL
                    // yields TransitionType.Exit.
                    val transitionType = when (geofenceTransition) {
                        Geofence.GEOFENCE_TRANSITION_ENTER -> TransitionType.Enter
                        else -> TransitionType.Exit
                    }

                    triggeringGeofences.forEach { geofence ->
                        Log.i(TAG, " got geofence event: ${geofence.requestId}, remove them")
                    }

                    Log.i(TAG, "call usecase")
                    usecase.handleWakeup(transitionType)
                }
            } else {
                Log.e(TAG, "geofence event is null")
            }
        }
    }

    /**
     * Used only for logging; unlike the mapping above, it names DWELL separately and falls back to
     * Unknown.
     */
    private fun transitionToString(transition: Int) = when (transition) {
        Geofence.GEOFENCE_TRANSITION_ENTER -> "Enter"
        Geofence.GEOFENCE_TRANSITION_EXIT -> "Exit"
        Geofence.GEOFENCE_TRANSITION_DWELL -> "Dwell"
        else -> "Unknown"
    }
}
