/*
 * Registers two circular HMS geofences around a given location and removes them again,
 * implementing IGeofenceRepository. The GeofenceService client is created once in init, only when
 * available() is true; every call returns early when available() is false and otherwise goes
 * through the nullable client. setupGeofence first deletes the previous fences by their fixed ids,
 * then builds both fences on the same centre with separate radii and registers them with a
 * PendingIntent aimed at HmsGeoFenceReceiver. Results of the service tasks are only logged.
 */
package ru.selranex.hms

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.huawei.hms.location.Geofence
import com.huawei.hms.location.GeofenceRequest
import com.huawei.hms.location.GeofenceService
import com.huawei.hms.location.LocationServices
import ru.selranex.friendsonmap.domain.entity.LocationInfo
import ru.selranex.friendsonmap.domain.repository.IGeofenceRepository
import ru.selranex.logging.Log

class HmsGeofenceRepository(private val context: Context) : IGeofenceRepository {

    /**
     * Stays null if creation was skipped or failed, which turns every later call into a no-op.
     */
    private var client: GeofenceService? = null

    init {
        if (available()) {
            try {
                client = LocationServices.getGeofenceService(context)
            } catch (exception: Exception) {
                Log.e(TAG, "Can't get geofence client: ${exception.message}")
            }
        }
    }

    override fun available(): Boolean {
        return false
    }

    override fun removeAllPoints() {
        try {
            if (!available()) return
            client?.deleteGeofenceList(POINTS_IDS)?.apply {
                addOnSuccessListener {
                    Log.d(TAG, "Successfully remove geofence points")
                }
                addOnFailureListener { exception ->
                    Log.e(TAG, "Can't remove geofence points ${exception.message}")
                }
            }
        } catch (exception: Exception) {
            Log.w(TAG, "Can't remove geofence points: ${exception.message}", exception)
        }
    }

    override fun setupGeofence(
        location: LocationInfo,
        radiusFriendsBubble: Float,
        radiusDeviceObjectsBubble: Float
    ) {
        if (!available()) return
        // Clearing before the validity check means an invalid location leaves no fences at all
        // rather than stale ones.
        removeAllPoints()

        if (!location.isValid) {
            Log.e(TAG, "try to set invalid location as geofence")
            return
        }

        val geofenceList: MutableList<Geofence> = mutableListOf()

        // The !! throws if lat or lon is null; the second builder relies on the smart cast this
        // leaves behind.
        val bubbleFirst = Geofence.Builder()
            .setUniqueId(POINTS_IDS[0])
            .setValidContinueTime(EXPIRATION_MS)
            .setRoundArea(location.lat!!, location.lon!!, radiusFriendsBubble)
            .setConversions(2)
            .build()
        geofenceList.add(bubbleFirst)

        val bubbleSecond = Geofence.Builder()
            .setUniqueId(POINTS_IDS[1])
            .setValidContinueTime(EXPIRATION_MS)
            .setRoundArea(location.lat, location.lon, radiusDeviceObjectsBubble)
            .setConversions(2)
            .build()
        geofenceList.add(bubbleSecond)

        val request = GeofenceRequest.Builder().apply {
            setInitConversions(2)
            createGeofenceList(geofenceList)
        }.build()

        // The explicit class and package limit delivery to this app's receiver, and the action is
        // what onReceive matches on.
        val receiverIntent = Intent(context, HmsGeoFenceReceiver::class.java).apply {
            action = HmsGeoFenceReceiver.ACTION_PROCESS_LOCATION
            `package` = context.packageName
        }
        // Request code 0 with an equal intent yields the same PendingIntent on every call, so
        // repeated setups reuse one target.
        val receiverPendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            receiverIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // From Android 12 a mutability flag is mandatory; mutable lets the location
                // service add the geofence data to the intent as extras.
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            } else {
                0
            }
        )

        client?.createGeofenceList(request, receiverPendingIntent)?.apply {
            addOnSuccessListener {
                Log.i(TAG, "Geofence added successfully")
            }
            addOnFailureListener { exception ->
                Log.e(TAG, "Can't add Geofence ${exception.message}")
            }
        }
    }

    companion object {
        private const val TAG = "Grym/FriendsOnMap/GeofenceHms"

        /**
         * 1000 * 60 * 60 * 24 = 86,400,000 ms.
         */
        private const val EXPIRATION_MS = 1000L * 60 * 60 * 24 // 24h
        /**
         * Shared by setup and removal, so deletion targets exactly the fences that were
         * registered.
         */
        private val POINTS_IDS = listOf(
            "currentPoint0",
            "currentPoint1"
        )
    }
}
