/*
 * Registers and removes Google Play services activity-transition updates, which arrive as
 * broadcasts to UserActivityReceiver. Both start and stop first check available(), so nothing
 * happens below Android 10 or without the ACTIVITY_RECOGNITION permission. Both build their
 * PendingIntent through getPendingIntent with the same component, package and request code. That
 * way the intent used for removal matches the one registered. Errors are only logged, whether
 * thrown directly or reported by the asynchronous task, and the caller is never told about them.
 */
package ru.selranex.friendsonmap.data.platform

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.location.DetectedActivity
import ru.selranex.friendsonmap.domain.repository.IUserActivityProvider
import ru.selranex.logging.Log

class UserActivityProviderImpl(val context: Context) :  IUserActivityProvider {
    companion object {
        private const val TAG = "Grym/FriendsOnMap/FollowingStateProvider"
    }

    /**
     * Each call yields a PendingIntent that matches the earlier one, because the component,
     * package and request code 0 are the same. FLAG_UPDATE_CURRENT reuses an existing token. The
     * token is mutable so that Play services can add the transition results to the intent it
     * delivers.
     */
    private fun getPendingIntent(): PendingIntent {
        val intent = Intent(context, UserActivityReceiver::class.java)
        intent.`package` = context.packageName
        return PendingIntent.getBroadcast(
            context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }

    /**
     * Only ENTER transitions are requested, for five activity types, so the receiver learns about
     * the new state rather than the one being left. For example, a user who walks and then gets
     * into a car produces an IN_VEHICLE enter event.
     */
    private fun getTransitions(): List<ActivityTransition> {
        val transitions: MutableList<ActivityTransition> = ArrayList()

        transitions.add(
            ActivityTransition.Builder()
                .setActivityType(DetectedActivity.IN_VEHICLE)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                .build()
        )
        transitions.add(
            ActivityTransition.Builder()
                .setActivityType(DetectedActivity.WALKING)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                .build()
        )
        transitions.add(
            ActivityTransition.Builder()
                .setActivityType(DetectedActivity.RUNNING)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                .build()
        )
        transitions.add(
            ActivityTransition.Builder()
                .setActivityType(DetectedActivity.ON_BICYCLE)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                .build()
        )
        transitions.add(
            ActivityTransition.Builder()
                .setActivityType(DetectedActivity.STILL)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                .build()
        )

        return transitions
    }

    /**
     * Returns false on any version below API 29 (Q) whatever the permission state, so tracking
     * never starts there. On API 29 and later the runtime permission must also be granted.
     */
    override fun available(): Boolean {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    && (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACTIVITY_RECOGNITION
                )
                == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * The lint warning is suppressed because available() has already checked the permission at
     * runtime before the client call.
     */
    @SuppressLint("MissingPermission")
    override fun startTrackActivity() {
        if (!available()) {
            Log.w(TAG, "FollowingStateProvider not available")
            return
        }
        // A synchronous exception from building the request or calling the client is logged and
        // swallowed. Registration success or failure arrives later through the task listeners.
        try {
            val request = ActivityTransitionRequest(getTransitions())
            val activityUpdatesTask =
                ActivityRecognition.getClient(context)
                    .requestActivityTransitionUpdates(request, getPendingIntent())
            activityUpdatesTask.addOnSuccessListener {
                Log.d(TAG, "ActivityTracker registered successfully")
            }
            activityUpdatesTask.addOnFailureListener { e ->
                Log.e(TAG, "Can't register activity tracker ${e.message}")
            }
        } catch (e: Exception) {
            Log.w(TAG, "Can't start track activity: ${e.message}")
        }
    }


    @SuppressLint("MissingPermission")
    override fun stopTrackActivity() {
        if (!available()) {
            Log.w(TAG, "FollowingStateProvider not available")
            return
        }
        try {
            // The PendingIntent is rebuilt here because removal is keyed by a token equal to the
            // one passed at registration.
            var pendingIntent = getPendingIntent()
            val activityUpdatesTask =
                ActivityRecognition.getClient(context)
                    .removeActivityTransitionUpdates(pendingIntent)
            activityUpdatesTask.addOnSuccessListener {
                // The token is cancelled only once removal has succeeded. A later
                // startTrackActivity then gets a fresh token from getPendingIntent.
                pendingIntent.cancel()
            }
            activityUpdatesTask.addOnFailureListener { e ->
                Log.e(TAG, "Can't stop user activity tracker ${e.message}")
            }
        } catch (e: Exception) {
            Log.w(TAG, "Can't stop track user activity: ${e.message}")
        }
    }
}
