/*
 * Manages HMS activity-conversion tracking, whose events are delivered as broadcasts to
 * HmsUserActivityReceiver through a PendingIntent. Start and stop each build that PendingIntent
 * the same way, with the same receiver, action, package and request code 0, so the intent passed
 * to the delete call matches the one registered. Both entry points are gated by available(), which
 * returns false, so they return before reaching the identification service.
 */
package ru.selranex.hms

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.huawei.hms.location.ActivityConversionInfo
import com.huawei.hms.location.ActivityConversionRequest
import com.huawei.hms.location.ActivityIdentification
import com.huawei.hms.location.ActivityIdentificationService
import ru.selranex.friendsonmap.domain.repository.IUserActivityProvider
import ru.selranex.logging.Log
import java.util.ArrayList

class HmsUserActivityProvider(private val context: Context): IUserActivityProvider {
    companion object {
        private const val TAG = "Grym/FriendsOnMap/HmsUserActivityProvider"
        private const val ACTION_PROCESS_LOCATION =
            "com.hms.locationkit.activity.location.ACTION_PROCESS_LOCATION"
    }

    override fun available(): Boolean {
        // Activity identification is currently disabled.
        return false
    }

    /**
     * The explicit receiver class and package keep the broadcast inside this app;
     * FLAG_UPDATE_CURRENT reuses a matching existing PendingIntent and replaces its extras.
     */
    private fun getPendingIntent(): PendingIntent {
        val intent = Intent(context, HmsUserActivityReceiver::class.java)
        intent.action = ACTION_PROCESS_LOCATION
        intent.setPackage(context.packageName)
        // From Android 12 a mutability flag must be given; FLAG_MUTABLE lets the service add its
        // result data to the delivered intent.
        return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            PendingIntent.getBroadcast(
                context,
                0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            PendingIntent.getBroadcast(
                context,
                0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
        }
    }

    @SuppressLint("MissingPermission")
    override fun startTrackActivity() {
        // While available() returns false this warning is logged and nothing is registered.
        if (!available()) {
            Log.w(TAG, "FollowingStateProvider not available")
            return
        }
        try {
            // Create an activity identification service.
            val identificationService: ActivityIdentificationService = ActivityIdentification.getService(context)
            // Create an identification update request.
            val request = ActivityConversionRequest()
            // Set an expected activity event.
            val activityConversions: MutableList<ActivityConversionInfo> = ArrayList()

            // Each entry pairs an activity type code with conversion type 0; the service reports
            // only the pairs listed here.
            activityConversions.add(
                ActivityConversionInfo(
                    101,
                    0
                )
            )
            activityConversions.add(
                ActivityConversionInfo(
                    100,
                    0
                )
            )
            activityConversions.add(
                ActivityConversionInfo(
                    108,
                    0
                )
            )
            activityConversions.add(
                ActivityConversionInfo(
                    107,
                    0
                )
            )            
            activityConversions.add(
                ActivityConversionInfo(
                    102,
                    0
                )
            )
            activityConversions.add(
                ActivityConversionInfo(
                    103,
                    0
                )
            )

            request.activityConversions = activityConversions
            // Define the status for initializing the request result and report the result.
            val task = identificationService.createActivityConversionUpdates(request, getPendingIntent())
            // Safe call skips the listeners if no task is returned; both listeners only log the
            // outcome.
            task?.apply {
                addOnSuccessListener{
                    Log.i(TAG, "Geofence added successfully")
                }
                addOnFailureListener { e ->
                    Log.e(TAG, "Can't add Geofence ${e.message}")
                }
            }
        } catch (e: Exception) {
            // Any exception thrown while building or submitting the request is logged and not
            // rethrown.
            Log.w(TAG, "Can't start track user activity: ${e.message}", e )

        }

    }

    override fun stopTrackActivity() {
        if (!available())
        {
            return
        }
        try {
            val identificationService: ActivityIdentificationService = ActivityIdentification.getService(context)

            // Works only because getPendingIntent() yields an intent equal to the one registered
            // in startTrackActivity.
            identificationService.deleteActivityConversionUpdates(getPendingIntent())
        }
        catch (e: Exception) {
            Log.e(TAG, "Can't stop track user activity", e)
        }
    }
}
