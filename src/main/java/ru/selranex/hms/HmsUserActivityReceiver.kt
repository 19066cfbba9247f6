/*
 * Receives broadcasts carrying HMS activity conversion and identification results. For intents
 * with the expected action, it turns each conversion into a "conversion-activity" string and
 * passes it to WakeOnUserActivityUsecase, which is resolved through Koin. Everything it can parse
 * is also logged. onReceive runs its whole body through the private goAsync helper. That helper
 * holds the broadcast open with a pending result, runs the body in a coroutine on the main
 * dispatcher, and finishes the pending result when the body ends.
 */
package ru.selranex.hms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.huawei.hms.location.ActivityConversionData
import com.huawei.hms.location.ActivityConversionResponse
import com.huawei.hms.location.ActivityIdentificationResponse
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.selranex.friendsonmap.domain.usecase.WakeOnUserActivityUsecase
import ru.selranex.logging.Log

class HmsUserActivityReceiver : BroadcastReceiver(), KoinComponent {
    // Conversion types: 0 = enter, 1 = exit; activity types are HMS activity identification codes
    internal fun event2String(data: ActivityConversionData) =
        "${
            when (data.conversionType) {
                0 -> "start"
                1 -> "stop"
                else -> "unknown"
            }
        }-" +
                when (data.activityType) {
                    107 -> "walk"
                    100 -> "vehicle"
                    101 -> "bike"
                    108 -> "run"
                    102 -> "foot"
                    103 -> "still"
                    else -> "unknown"
                }

    override fun onReceive(context: Context?, intent: Intent?) {
        goAsync {
            Log.i(TAG, "do onReceive, with $intent")
            // The null checks run inside the coroutine, so a missing context or intent only logs
            // an error, and the pending result is still finished.
            if (context == null) {
                Log.e(TAG, "onReceive with empty context")
            } else if (intent == null) {
                Log.e(TAG, "onReceive with empty intent")
            } else
                try {
                    // Only this action reaches the use case; the two logging blocks below run for
                    // any action.
                    if (intent.action == ACTION_PROCESS_LOCATION) {
                        val locationAvailabilityResponse =
                            ActivityConversionResponse.getDataFromIntent(intent)

                        for (data in locationAvailabilityResponse.activityConversionDatas) {
                            Log.i(
                                TAG,
                                "got transition ${data.conversionType} ${data.activityType}"
                            )
                            Log.i(TAG, "parsed as ${event2String(data)}")
                            // The delegate resolves the use case from Koin lazily, on first access
                            // to obj.
                            val obj: WakeOnUserActivityUsecase by inject()
                            // Each conversion entry triggers one handleWakeup call, and an empty
                            // list triggers none.
                            obj.handleWakeup(event2String(data))
                        }
                    }
                    /**
                     * ActivityTransition
                     * */
                    ActivityConversionResponse.getDataFromIntent(intent)?.apply {
                        // The safe call skips this block when parsing returns null.
                        activityConversionDatas.forEachIndexed { ind, event ->
                            Log.w(
                                TAG,
                                "activityTransitionEvent [$ind] $event"
                            )
                        }
                    }
                    /**
                     * Activity identification
                     */
                    ActivityIdentificationResponse.getDataFromIntent(intent)?.let { resultResponse ->
                        Log.w(
                            TAG,
                            "activityRecognitionResult: $resultResponse"
                        )
                        for (activity in resultResponse.activityIdentificationDatas) {
                            Log.w(TAG, "activity recognition: $activity")
                        }

                    }
                } catch (e: Exception) {
                    // Any exception from parsing or handling is logged here and not rethrown, so
                    // the coroutine completes normally.
                    Log.e(TAG, "Can't get user activity: $e")
                }
            Log.d(TAG, "return from doOnReceive")
        }
    }

    private fun HmsUserActivityReceiver.goAsync(
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit
    ) {
        // goAsync must be called synchronously while onReceive is still running, before the
        // coroutine starts.
        val pendingResult = goAsync()
        // A fresh scope is created per broadcast; the context argument is added to the launch on
        // top of Main plus SupervisorJob.
        CoroutineScope(Dispatchers.Main + SupervisorJob()).launch(context) {
            try {
                this.block()
            } finally {
                Log.i(TAG, "finish receiver")
                // Running in finally releases the broadcast even when the block throws or is
                // cancelled.
                pendingResult.finish()
            }
        }
    }

    companion object {
        private const val TAG = "Grym/FriendsOnMap/HmsUserActivityReceiver"
        /**
         * onReceive compares intent.action against this value before calling the use case.
         */
        const val ACTION_PROCESS_LOCATION =
            "com.hms.locationkit.activity.location.ACTION_PROCESS_LOCATION"
    }
}
