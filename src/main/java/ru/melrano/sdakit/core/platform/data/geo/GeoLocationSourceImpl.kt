/*
 * Provides device location as RxJava Maybe values from the Android LocationManager, either from
 * cached last known fixes or from a fresh one-shot request. Both paths check location permission
 * first and yield an empty Maybe when it is missing. They drop fixes at (0, 0) through
 * isValidLocation and convert the rest with mapLocation. Above API level Q the fresh request asks
 * every enabled provider at once and keeps the most accurate answer, while older levels request a
 * single update with an empty Criteria. SecurityException and IllegalArgumentException from the
 * location service become empty completion rather than errors.
 */
package ru.melrano.sdakit.core.platform.data.geo

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.provider.Settings
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Inject
import kotlin.math.abs
import ru.melrano.sdakit.core.di.platform.AppContext
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.core.platform.domain.geo.GeoLocation
import ru.melrano.sdakit.core.platform.domain.geo.GeoLocationSource
import ru.melrano.sdakit.core.platform.domain.permissions.isPermissionGranted

internal class GeoLocationSourceImpl @Inject constructor(
    @AppContext private val context: Context,
    loggerFactory: LoggerFactory
): GeoLocationSource {
    private val logger = loggerFactory.get("GeoLocationSourceImpl")

    /**
     * The manager is resolved once from the application context, and the safe cast yields null
     * instead of throwing, so each use below guards it with ?. or ?:.
     */
    private val locationManager = context.applicationContext
        .getSystemService(Context.LOCATION_SERVICE) as? LocationManager

    // Picks the most accurate valid last known location among enabled providers.
    private fun getLocation(): Location? =
        if (isLocationPermissionGranted()) {
            // Folding with a null seed carries one candidate through the enabled providers, and
            // providers with no valid fix leave it unchanged.
            locationManager
                ?.let { locationManager: LocationManager ->
                    locationManager
                        .getProviders(true)
                        .fold(
                            null,
                            { savedLocation: Location?, provider: String ->
                                locationManager
                                    .getLastKnownLocation(provider)
                                    ?.takeIf { isValidLocation(it) }
                                    ?.let {
                                        // A new fix replaces the saved one only when its accuracy
                                        // radius is strictly smaller. For accuracies 20, 5 and 5
                                        // from three providers, the second fix wins, because a tie
                                        // keeps the earlier one.
                                        savedLocation?.takeIf { saved ->
                                            saved.accuracy <= it.accuracy
                                        } ?: it
                                    } ?: savedLocation
                            }
                        )
                }
        } else {
            null
        }

    /**
     * Either fine or coarse permission is enough for both lookup paths.
     */
    private fun isLocationPermissionGranted(): Boolean =
        context.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION) ||
            context.isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * A fix is rejected only when both coordinates lie within EPS of zero: (0.0, 0.0) fails, while
     * (0.0, 37.6) passes.
     */
    internal fun isValidLocation(location: Location): Boolean =
        location.run { abs(latitude) > EPS || abs(longitude) > EPS }

    /**
     * Copies the Android fix into the domain model and widens the Float accuracy to Double. A null
     * provider becomes an empty source string.
     */
    internal fun mapLocation(location: Location): GeoLocation {
        val mLocation = GeoLocation(
            lat = location.latitude, lon = location.longitude,
            accuracy = location.accuracy.toDouble(), timestamp = location.time,
            source = location.provider.orEmpty()
        )
        return mLocation
    }

    /**
     * The lint suppression relies on updateLastKnownLocationOnce checking permission before this
     * Maybe is built. A permission revoked later surfaces as a SecurityException and is caught
     * below.
     */
    @SuppressLint("MissingPermission")
    private fun requestUpdateOnce(): Maybe<GeoLocation> =
        Maybe.create { emitter: MaybeEmitter<GeoLocation> ->
            try {
                locationManager?.let { lM: LocationManager ->
                    logger.d { "requestUpdateOnce" }
                    // getCurrentLocation with an executor is used only above Q; lower levels take
                    // the listener path.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        val enabledProviders =
                            lM.getProviders(Criteria(), true)
                        logger.d { "enabled providers = $enabledProviders" }
                        if (enabledProviders.isNotEmpty()) {
                            // All requests share one CancellationSignal, so disposing the Maybe
                            // cancels every pending provider at once.
                            CancellationSignal().run {
                                emitter.setCancellable { cancel() }
                                // The list holds one entry per provider callback, with null for a
                                // missing or invalid fix, so its size shows when all providers
                                // have answered.
                                val list: MutableList<GeoLocation?> = mutableListOf()
                                enabledProviders.forEach {
                                    // Callbacks run on the single-thread executor, so appends to
                                    // the list happen one at a time.
                                    lM.getCurrentLocation(it, this, singleThreadPoolExecutor) { location: Location? ->
                                        if (location != null && isValidLocation(location)) {
                                            val mappedLocation = mapLocation(location)
                                            logger.d { "mappedLocation = $mappedLocation" }
                                            list.add(mappedLocation)
                                        } else {
                                            list.add(null)
                                        }
                                        // Suppose gps and network are enabled, gps reports
                                        // accuracy 8 and network returns null. The second callback
                                        // brings the size to 2 and the gps fix is emitted. If both
                                        // are null, the Maybe completes empty.
                                        if (list.size == enabledProviders.size) {
                                            val result = list.filterNotNull().minByOrNull { it.accuracy }
                                            logger.d { "update new api, location = $result" }
                                            if (result != null) {
                                                emitter.onSuccess(result)
                                            } else {
                                                emitter.onComplete()
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // With no enabled provider, no callback would ever arrive, so the
                            // Maybe completes at once.
                            emitter.onComplete()
                        }
                    } else {
                        // Only onLocationChanged ends the Maybe; provider and status changes are
                        // ignored.
                        val listener = object : LocationListener {

                            override fun onLocationChanged(location: Location) {
                                if (isValidLocation(location)) {
                                    val result = mapLocation(location)
                                    logger.d { "update deprecated api, location = $result" }
                                    emitter.onSuccess(result)
                                } else {
                                    emitter.onComplete()
                                }
                            }

                            override fun onProviderEnabled(provider: String) = Unit

                            override fun onProviderDisabled(provider: String) = Unit

                            override fun onStatusChanged(
                                provider: String?,
                                status: Int,
                                extras: Bundle?
                            ) = Unit
                        }
                        lM.requestSingleUpdate(
                            Criteria(),
                            listener,
                            null
                        )
                        // Disposing before a fix arrives unregisters the listener from the
                        // manager.
                        emitter.setCancellable {
                            lM.removeUpdates(listener)
                        }
                    }
                }
            } catch (e: SecurityException) {
                // A revoked permission or a rejected provider completes the Maybe empty instead of
                // signalling an error.
                emitter.onComplete()
            } catch (e: IllegalArgumentException) {
                emitter.onComplete()
            }
        }

    /**
     * A single thread keeps getCurrentLocation callbacks serialized, which the unsynchronized
     * result list relies on.
     */
    private val singleThreadPoolExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Maybe.fromCallable completes empty when getLocation returns null, so map only sees non-null
     * fixes. The lookup runs on the subscribing thread.
     */
    override fun getLastKnownLocation() = Maybe.fromCallable { getLocation() }
        .map {
            mapLocation(it)
        }

    override fun isLocationServiceEnabled(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // A missing manager is reported as disabled.
            locationManager?.isLocationEnabled ?: false
        } else {
            // Before API 28 the secure setting is read with a default of 0, and any mode other
            // than off counts as enabled.
            Settings.Secure
                .getInt(context.contentResolver, Settings.Secure.LOCATION_MODE, 0) !=
                Settings.Secure.LOCATION_MODE_OFF
        }

    override fun updateLastKnownLocationOnce(): Maybe<GeoLocation> =
        if (isLocationPermissionGranted()) {
            requestUpdateOnce()
        } else {
            Maybe.empty()
        }

    private companion object {
        /**
         * A coordinate whose magnitude does not exceed this counts as zero in isValidLocation.
         */
        const val EPS = 1e-10
    }
}
