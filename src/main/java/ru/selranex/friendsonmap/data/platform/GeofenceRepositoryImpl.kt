/*
 * Registers three concentric exit-only geofences around one location through the Play services
 * GeofencingClient, and removes them again. setupGeofence first clears the fixed request ids, then
 * checks the location and radius and builds three GeofencePoint rings. It passes them to
 * addPoints, which turns them into Geofence objects with buildPoint and registers them with a
 * broadcast PendingIntent aimed at GeoFenceReceiver. The client is fetched once at construction
 * and may stay null, in which case add and remove calls do nothing. Platform failures, synchronous
 * or asynchronous, are only logged.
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
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import ru.selranex.friendsonmap.domain.entity.LocationInfo
import ru.selranex.friendsonmap.domain.repository.IGeofenceRepository
import ru.selranex.logging.Log

class GeofenceRepositoryImpl(private val context: Context) : IGeofenceRepository {
    /**
     * Stays null if Play services cannot supply a client; every later use goes through a safe
     * call.
     */
    private var client: GeofencingClient? = null

    init {
        try {
            client = LocationServices.getGeofencingClient(context)
        } catch (e: Exception) {
            Log.e(TAG, "Can't get geofence client: ${e.message}")
        }
    }

    companion object {
        /**
         * Fixed request ids, so each setup replaces the previous rings and removal needs no stored
         * state.
         */
        private val pointIds = listOf("currentPoint0", "currentPoint1", "currentPoint2")
        /**
         * Radius in meters, used both as the smallest accepted inner radius and as the gap between
         * the first and second ring.
         */
        private const val MIN_GEOFENCE_RADIUS = 100F
        private const val TAG = "Grym/FriendsOnMap/GeofenceRepoGoogle"
    }

    /**
     * Above API 28, background location permission is required and its absence returns false. A
     * null client is only logged and still yields true.
     */
    override fun available(): Boolean {
        if (Build.VERSION.SDK_INT > 28) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                Log.w(TAG, "Don't have BACKGROUND_LOCATION permission to setup Geofence")
                return false
            }
        }
        if (client == null) {
            Log.w(TAG, "Can't get geofence client")
        }
        return true
    }

    override fun setupGeofence(location: LocationInfo, radius: Float, otherRadius: Float) {
        // Clearing happens before validation, so a rejected request still leaves no old fences
        // registered.
        removeAllPoints()
        if (!location.isValid) {
            Log.e(TAG, "try to set invalid location as geofence")
            return
        }

        // For example, a radius of 50 is rejected and 100 is accepted.
        if (radius < MIN_GEOFENCE_RADIUS) {
            Log.e(
                TAG,
                "Geofence radius $radius too small",
                IllegalArgumentException("Inadequate geofence radius")
            )
            return
        }
        val points = mutableListOf<GeofencePoint>()
        // Worked example: radius 150 and otherRadius 500 give rings of 150, 250 and 500 m around
        // the same point. The !! assumes a valid location carries a latitude and longitude.
        points.add(
            GeofencePoint(
                pointIds[0],
                location.lat!!,
                location.lon!!,
                radius
            )
        )
        points.add(
            GeofencePoint(
                pointIds[1],
                location.lat!!,
                location.lon!!,
                radius + MIN_GEOFENCE_RADIUS
            )
        )
        // Unlike the first radius, otherRadius is not checked against the minimum.
        points.add(
            GeofencePoint(
                pointIds[2],
                location.lat!!,
                location.lon!!,
                otherRadius
            )
        )
        addPoints(points)
    }

    @SuppressLint("MissingPermission")
    private fun addPoints(points: List<GeofencePoint>) {
        try {

            // This permission check is what the MissingPermission suppression above relies on.
            if (!available()) {
                return
            }

            // Builds a string such as " 150.0 250.0 500.0", used only in the success log.
            var radiuses = ""
            points.forEach { radiuses = "$radiuses ${it.radius}" }

            val geofences = buildPoint(points)
            val geofenceRequest = GeofencingRequest.Builder().apply {
                // With an exit initial trigger, a device that is already outside a ring when it is
                // added gets an exit event right away.
                setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_EXIT)
                addGeofences(geofences)
            }.build()

            // An explicit component plus the package name keeps the broadcast inside this app.
            val intent = Intent(context, GeoFenceReceiver::class.java).apply {
                setPackage(context.packageName)
            }
            // From Android 12 a mutability flag is mandatory. Mutable lets Play services add the
            // event extras, and UPDATE_CURRENT reuses the request-code-0 intent.
            val flags =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                } else {
                    0
                }
            val pendingIntent =
                PendingIntent.getBroadcast(
                    context, 0,
                    intent, flags
                )
            // Registration is asynchronous; its outcome is only logged.
            client?.addGeofences(geofenceRequest, pendingIntent)
                ?.apply {
                    addOnSuccessListener {
                        Log.i(TAG, "Geofence added successfully with $radiuses")
                    }
                    addOnFailureListener { e ->
                        Log.e(TAG, "Can't add Geofence ${e.message}")
                    }
                }
        } catch (e: Exception) {
            Log.w(TAG, "Can't set geofence: ${e.message}")
        }
    }

    /**
     * If building throws partway, the geofences built so far are still returned and registered.
     */
    private fun buildPoint(points: List<GeofencePoint>): List<Geofence> {
        val geofences = mutableListOf<Geofence>()
        try {
            points.forEach { point ->
                val geofence = Geofence.Builder()
                    // Set the request ID of the geofence. This is a string to identify this
                    // geofence.
                    .setRequestId(point.id)

                    // Set the circular region of this geofence.
                    .setCircularRegion(
                        point.lat, point.lon, point.radius
                    )

                    // Set the expiration duration of the geofence. This geofence gets automatically
                    // removed after this period of time.
                    .setExpirationDuration(point.expirationMs)

                    // Set the transition types of interest. Alerts are only generated for these
                    // transitions; only exit transitions are tracked.
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT)
                    .build()
                geofences.add(geofence)
            }
        } catch (e: Exception) {
            Log.w(TAG, "Can't build geofence points: ${e.message}")
        }
        return geofences
    }

    override fun removeAllPoints() {
        removePoints(pointIds)
    }

    private fun removePoints(ids: List<String>) {
        try {
            // Removal is also gated by the permission check, so without background permission old
            // fences are left in place.
            if (!available()) {
                return
            }
            client?.removeGeofences(ids)?.apply {
                addOnSuccessListener {
                    Log.d(TAG, "Successfully remove geofence points")
                }
                addOnFailureListener { e ->
                    Log.e(TAG, "Can't remove geofence points ${e.message}")
                }
            }
        } catch (e: Exception) {
            Log.w(TAG, "Can't remove geofence points: ${e.message}")
        }
    }
}
