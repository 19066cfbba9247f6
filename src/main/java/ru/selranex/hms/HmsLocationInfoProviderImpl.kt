/*
 * Provides device location through the HMS fused location client, either as a one-off fix from
 * getCurrentLocation or as continuous updates published to locationInfoFlow between start and
 * stop. The client is created once in init. If creation throws, it stays null, available() reports
 * false, and each entry point logs and returns an empty LocationInfo or does nothing. Continuous
 * updates all go through the single lazily built locationCallback, which writes each fix into the
 * state flow. One-off requests register their own callback, which is removed again when the
 * waiting coroutine is cancelled.
 */
package ru.selranex.hms

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationResult
import com.huawei.hms.location.LocationServices
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import ru.selranex.logging.Log
import ru.selranex.friendsonmap.data.platform.CheckPermissionHelper
import ru.selranex.friendsonmap.domain.entity.LocationInfo
import ru.selranex.friendsonmap.domain.repository.ILocationInfoProvider
import kotlin.coroutines.resume

class HmsLocationInfoProviderImpl(val context: Context) : ILocationInfoProvider {
    companion object {
        private const val TAG = "Grym/FriendsOnMap/HmsLocation"
    }

    /**
     * Holds the latest continuous fix; it starts as an empty LocationInfo and stop() resets it to
     * one, so collectors see empty data rather than a stale position.
     */
    private val _locationInfoFlow = MutableStateFlow(LocationInfo())
    override val locationInfoFlow: StateFlow<LocationInfo>
        get() = _locationInfoFlow
    /**
     * Stays null when client creation in init throws; available() treats that as unusable.
     */
    private var mFusedLocationClient:FusedLocationProviderClient? = null

    init {
        try {
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
            Log.i(TAG, "get fusedLocationClient")
        } catch (e: Exception) {
            Log.e(TAG, "Exception while creating HMS location provider: ", e)
        }
    }

    override fun available(): Boolean {
        // Both a granted location permission and a created client are required; missing either
        // makes every public call fall back to its empty or no-op path.
        return CheckPermissionHelper.hasAnyLocationPermissions(context) && mFusedLocationClient != null
    }

    /**
     * One shared instance lets removeLocationUpdates in start() and stop() unregister exactly the
     * callback that start() registered; lazy defers building it until first use.
     */
    private val locationCallback: LocationCallback by lazy {
        object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                if (locationResult.locations.isNotEmpty()) {
                    // With several locations in one batch, each is written in turn, so the flow
                    // ends holding the last one; precise-location permission is read at delivery
                    // time for each fix.
                    for (location in locationResult.locations) {
                        Log.d(TAG, "Location: $location")
                        val preciseLocation = CheckPermissionHelper.hasPreciseLocation(context)
                        _locationInfoFlow.value = LocationInfo(location, preciseLocation)
                    }

                }
            }
        }

    }
    @SuppressLint("MissingPermission")
    override suspend fun getCurrentLocation(timeout: Long): LocationInfo {
        Log.d(TAG, "get current location")
        // Returns at once without registering anything, so the timeout is not spent waiting.
        if (!available())
        {
            Log.w(TAG, "don't have location permissions")
            return LocationInfo()
        }
        try {
            val locationRequest = LocationRequest().apply {
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                // A single update is requested, so the service ends the request itself after the
                // first fix.
                numUpdates = 1
            }

            // Suspends until the first fix is delivered or the timeout passes. An exception while
            // registering is caught below and becomes an empty LocationInfo.
            return withTimeoutOrNull(timeout) {
              suspendCancellableCoroutine<LocationInfo> { continuation ->
                Log.d(TAG, "setup listeners")
                val callback =
                    object : LocationCallback() {
                        override fun onLocationResult(locationResult: LocationResult?) {
                            if (locationResult?.locations != null && locationResult.locations.isNotEmpty()) {
                                for (location in locationResult.locations) {
                                    Log.d(TAG, "Location: $location")
                                    val preciseLocation =
                                        CheckPermissionHelper.hasPreciseLocation(context)
                                    continuation.resume(LocationInfo(location, preciseLocation))
                                }
                            }
                        }
                    }
                // Cancellation includes the timeout expiring inside withTimeoutOrNull, so an
                // unanswered request is unregistered rather than left delivering to a finished
                // coroutine.
                continuation.invokeOnCancellation {
                    mFusedLocationClient?.removeLocationUpdates(callback)
                }
                mFusedLocationClient?.requestLocationUpdates(locationRequest,
                    callback,
                    Looper.getMainLooper()
                )
              }
            } ?: LocationInfo()
        } catch (e: CancellationException) {
            // Caller cancellation must propagate; the generic catch below would otherwise swallow
            // it and return an empty result.
            throw e
        } catch (e: Exception) {
            Log.e(TAG, "can't get current location: ${e.message}")
            return LocationInfo()
        }
    }

    @SuppressLint("MissingPermission")
    override fun start(interval: Long) {
        if (available())
        {
            try {
                Log.i(TAG, "Create request location")
                // Unregistering first means a repeated start() call, for example with a new
                // interval, replaces the earlier request instead of adding a second one on the
                // same callback.
                mFusedLocationClient?.removeLocationUpdates(locationCallback)
                val request: LocationRequest = LocationRequest()

                request.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                request.interval = interval

                // The non-null assertion relies on available() having just confirmed the client
                // exists.
                mFusedLocationClient!!.requestLocationUpdates(request,locationCallback, Looper.getMainLooper())
            } catch (e: Exception) {
                Log.e(TAG, "Can't create location request: ${e.message}")
            }
        } else {
            Log.e(TAG, "location isn't available")
        }
    }

    @SuppressLint("MissingPermission")
    override fun stop() {
        try {
            // Safe call makes stop() harmless when the client was never created or start() was
            // never called.
            mFusedLocationClient?.removeLocationUpdates(locationCallback)
            // this also clear locationInfo
            _locationInfoFlow.value = LocationInfo()
        } catch (e: Exception) {
            Log.e(TAG, "Can't stop location update: $e")
        }
    }
}
