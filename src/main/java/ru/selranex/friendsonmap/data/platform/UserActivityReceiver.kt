package ru.selranex.friendsonmap.data.platform

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.selranex.friendsonmap.domain.usecase.WakeOnUserActivityUsecase
import ru.selranex.logging.Log

/**
 * Activity-recognition transitions from Google Play services (UserActivityProviderImpl registers
 * them): each one wakes the location sharing with a reason such as "start-vehicle".
 */
class UserActivityReceiver : BroadcastReceiver(), KoinComponent {

    internal fun event2String(event: ActivityTransitionEvent) =
        "${
            when (event.transitionType) {
                ActivityTransition.ACTIVITY_TRANSITION_ENTER -> "start"
                ActivityTransition.ACTIVITY_TRANSITION_EXIT -> "stop"
                else -> "unknown"
            }
        }-" +
                when (event.activityType) {
                    DetectedActivity.WALKING -> "walk"
                    DetectedActivity.IN_VEHICLE -> "vehicle"
                    DetectedActivity.ON_BICYCLE -> "bike"
                    DetectedActivity.RUNNING -> "run"
                    DetectedActivity.ON_FOOT -> "foot"
                    DetectedActivity.STILL -> "still"
                    else -> "unknown"
                }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null || !ActivityTransitionResult.hasResult(intent)) {
            Log.e(TAG, "onReceive without a transition result: $intent")
            return
        }
        val result = ActivityTransitionResult.extractResult(intent) ?: return
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.Main + SupervisorJob()).launch {
            try {
                val useCase: WakeOnUserActivityUsecase by inject()
                for (event in result.transitionEvents) {
                    Log.i(TAG, "got transition ${event.transitionType} ${event.activityType}")
                    useCase.handleWakeup(event2String(event))
                }
            } catch (e: Exception) {
                Log.e(TAG, "Can't handle user activity: $e")
            } finally {
                pendingResult?.finish()
            }
        }
    }

    companion object {
        private const val TAG = "Grym/FriendsOnMap/UserActivityReceiver"
    }
}
