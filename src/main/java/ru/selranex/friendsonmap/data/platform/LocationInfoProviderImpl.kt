/*
 * Reads device location from the fused location provider in two ways: a one-shot suspend lookup,
 * and continuous updates published through a StateFlow. getCurrentLocation wraps the task-based
 * platform call in a cancellable coroutine and turns any failure into an empty LocationInfo. start
 * and stop register and unregister one shared callback, which writes each fix into the flow. An
 * empty LocationInfo() means "no location": it is returned on failure, used as the flow's initial
 * value and restored by stop. The precise flag is re-read from permissions each time a fix is
 * wrapped.
 */
package ru.selranex.friendsonmap.data.platform

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Granularity
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.selranex.friendsonmap.domain.entity.LocationInfo
import ru.selranex.friendsonmap.domain.repository.ILocationInfoProvider
import ru.selranex.logging.Log
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class LocationInfoProviderImpl(private val context: Context) : ILocationInfoProvider {
    /**
     * Stays null if the client cannot be created, which makes available() false.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null

    init {
        try {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
            Log.i(TAG, "get fusedLocationClient $fusedLocationClient")
        } catch (e: Exception) {
            Log.e(TAG, "Can't get fused location client ${e.message}")
        }
    }

    override fun available(): Boolean {
        // Any location permission is enough, coarse or fine, as long as a client exists.
        return CheckPermissionHelper.hasAnyLocationPermissions(context) && fusedLocationClient != null
    }

    @SuppressLint("MissingPermission")
    override suspend fun getCurrentLocation(durationMs: Long): LocationInfo {
        Log.d(TAG, "get current location")
        if (!available()) {
            Log.w(TAG, "don't have location permissions")
            return LocationInfo()
        }
        return try {
            // A non-positive duration falls back to 10 s; for example, 0 becomes 10 000 ms.
            val currentLocationRequest = CurrentLocationRequest.Builder()
                .setGranularity(Granularity.GRANULARITY_PERMISSION_LEVEL)
                .setDurationMillis(if (durationMs > 0) durationMs else 10_000L)
                .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                .build()
            // Suspends until the task reports success or failure. A null fix is raised as an
            // exception so the generic catch below returns an empty LocationInfo. The null
            // cancellation token means cancelling the coroutine does not cancel the platform
            // request.
            suspendCancellableCoroutine<LocationInfo> { continuation ->
                Log.d(TAG, "setup listeners")
                fusedLocationClient
                    ?.getCurrentLocation(currentLocationRequest, null)
                    ?.addOnSuccessListener { location ->
                        Log.i(TAG, "got result")
                        if (location != null) {
                            continuation.resume(
                                LocationInfo(location, CheckPermissionHelper.hasPreciseLocation(context))
                            )
                        } else {
                            continuation.resumeWithException(Exception("Location is null"))
                        }
                    }
                    ?.addOnFailureListener { e ->
                        continuation.resumeWithException(e)
                    }
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being swallowed by the
            // catch-all below.
            throw e
        } catch (e: Exception) {
            Log.e(TAG, "can't get current location: ${e.message}", e)
            LocationInfo()
        }
    }

    @SuppressLint("MissingPermission")
    override fun start(intervalMillis: Long) {
        if (available()) {
            try {
                Log.i(TAG, "Create and request location")
                // The old registration of the same callback is dropped first, so repeated start
                // calls do not double-register and the new interval takes effect.
                fusedLocationClient?.removeLocationUpdates(locationCallback)
                val request =
                    LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, intervalMillis)
                        .apply {
                            setGranularity(Granularity.GRANULARITY_PERMISSION_LEVEL)
                            // Delays the first update until a fix matching the requested accuracy
                            // is available.
                            setWaitForAccurateLocation(true)
                        }.build()
                // Callbacks are delivered on the main thread.
                fusedLocationClient!!.requestLocationUpdates(
                    request,
                    locationCallback,
                    Looper.getMainLooper()
                )
            } catch (e: Exception) {
                Log.e(TAG, "Can't create location request: ${e.message}", e)
            }
        } else {
            Log.e(TAG, "location isn't available")
        }
    }

    override fun stop() {
        Log.i(TAG, "stopLocationUpdates")
        fusedLocationClient?.removeLocationUpdates(locationCallback)
        // Resets the flow so collectors stop seeing the last known fix.
        _locationInfoFlow.value = LocationInfo()
    }

    private val _locationInfoFlow = MutableStateFlow(LocationInfo())
    override val locationInfoFlow: StateFlow<LocationInfo> = _locationInfoFlow

    /**
     * Lazy, so every start and stop works on one callback instance and removeLocationUpdates can
     * match it.
     */
    private val locationCallback by lazy {
        object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                if (!locationResult.locations.isEmpty()) {
                    // Each fix in a batch overwrites the previous one. Because StateFlow conflates
                    // values, only the last fix in the batch is sure to reach collectors.
                    for (location in locationResult.locations) {
                        Log.d(TAG, "Location: $location")
                        _locationInfoFlow.value = LocationInfo(
                            location!!,
                            CheckPermissionHelper.hasPreciseLocation(context)
                        )
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "Grym/FriendsOnMap/LocationInfoProviderImpl"
    }
}
