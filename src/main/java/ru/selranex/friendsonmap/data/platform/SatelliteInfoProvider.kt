/*
 * Collects raw GNSS data from the Android LocationManager (satellite status, raw measurements,
 * antenna info, navigation messages and NMEA sentences) into one shared State object and hands out
 * a snapshot of it no more often than a persisted scan interval allows. startScan checks
 * permission, clamps and stores the interval in SharedPreferences, sets the active flag and
 * registers every listener; each listener then writes into State while holding the State lock and
 * drops events while inactive. getSatelliteInfo reads State under the same lock, adds a recent GPS
 * fix and records the collection time. stopScan unregisters the listeners, resets the flag and
 * empties State, so a later startScan begins from nothing.
 */
package ru.selranex.friendsonmap.data.platform

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.location.GnssAntennaInfo
import android.location.GnssMeasurement
import android.location.GnssMeasurementRequest
import android.location.GnssMeasurementsEvent
import android.location.GnssNavigationMessage
import android.location.GnssStatus
import android.location.LocationManager
import android.location.OnNmeaMessageListener
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.core.content.edit
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import ru.selranex.friendsonmap.domain.entity.AntennaInfoData
import ru.selranex.friendsonmap.domain.entity.AntennaInfoInfo
import ru.selranex.friendsonmap.domain.entity.AntennaPhaseCenterOffsetData
import ru.selranex.friendsonmap.domain.entity.GnssMeasurementData
import ru.selranex.friendsonmap.domain.entity.GnssMeasurementInfo
import ru.selranex.friendsonmap.domain.entity.GnssNavigationMessageData
import ru.selranex.friendsonmap.domain.entity.GnssNavigationMessageInfo
import ru.selranex.friendsonmap.domain.entity.GnssStatusData
import ru.selranex.friendsonmap.domain.entity.LocationInfo
import ru.selranex.friendsonmap.domain.entity.NmeaData
import ru.selranex.friendsonmap.domain.entity.NmeaInfo
import ru.selranex.friendsonmap.domain.entity.SatelliteInfo
import ru.selranex.friendsonmap.domain.entity.SatellitesInfo
import ru.selranex.friendsonmap.domain.repository.ISatelliteInfoProvider
import ru.selranex.logging.Log

/**
 * Both values kept in prefs (the last collection time and the scan interval) outlive this
 * instance, so throttling carries over to a new provider built on the same preferences.
 */
class SatelliteInfoProvider(
    private val context: Context,
    private val prefs: SharedPreferences,
) : ISatelliteInfoProvider {

    /**
     * Satellites, measurements and antennas hold only the latest non-empty batch, each replaced as
     * a whole by its callback, while nav messages and NMEA accumulate in bounded buffers. The
     * instance is also the lock that guards its own fields and the provider's active flag.
     */
    data class State(
        var satellites: SatellitesInfo? = null,
        var measurements: GnssMeasurementInfo? = null,
        var antennas: AntennaInfoInfo? = null,
        val navMessages: CircularBuffer<GnssNavigationMessageData> = CircularBuffer(MAX_NAV_MESSAGES),
        val nmea: CircularBuffer<NmeaData> = CircularBuffer(MAX_NMEA_MESSAGES)
    ) {
        /**
         * Called by stopScan while holding the lock, so data from one scan never appears in the
         * snapshot of the next.
         */
        fun clear() {
            satellites = null
            measurements = null
            antennas = null
            navMessages.clear()
            nmea.clear()
        }

        /**
         * True as soon as any single listener has stored something; until then getSatelliteInfo
         * returns null even while scanning.
         */
        fun isValid(): Boolean {
            return satellites != null || measurements != null || antennas != null ||
                    navMessages.isNotEmpty() || nmea.isNotEmpty()
        }
    }

    // Buffer for nav messages and NMEA with a size limit; the oldest element is dropped when full
    class CircularBuffer<T>(private val maxSize: Int) {
        /**
         * ArrayDeque has no locking of its own; every add, clear and toList in this provider runs
         * inside synchronized(state).
         */
        private val buffer = ArrayDeque<T>(maxSize)

        /**
         * With maxSize 50, the 51st add removes the first element, so the size stays at 50.
         * maxSize must be at least 1, because with 0 this calls removeFirst on an empty deque,
         * which throws.
         */
        fun add(element: T) {
            if (buffer.size >= maxSize) {
                buffer.removeFirst()
            }
            buffer.addLast(element)
        }

        fun clear() = buffer.clear()
        fun isEmpty() = buffer.isEmpty()
        fun isNotEmpty() = buffer.isNotEmpty()
        /**
         * Returns a new list, so a snapshot handed out is not affected by later adds or by clear.
         */
        fun toList() = buffer.toList()
    }

    /**
     * Set in startGnssListeners and reset to null in stopGnssListeners; every use goes through ?.,
     * so calls made after a stop do nothing.
     */
    private var locationManager: LocationManager? = null
    /**
     * The listener fields keep the exact instances that were registered, because unregistering
     * requires the same objects.
     */
    private var gnssStatusCallback: GnssStatus.Callback? = null
    private var gnssMeasurementsCallback: GnssMeasurementsEvent.Callback? = null
    private var gnssAntennaInfoListener: GnssAntennaInfo.Listener? = null
    private var gnssNavMessageCallback: GnssNavigationMessage.Callback? = null
    private var nmeaListener: OnNmeaMessageListener? = null
    /**
     * Only its contents change; the lock in every method relies on this being the same State
     * instance.
     */
    private var state = State()
    /**
     * Read and written only under the State lock. startScan sets it before any listener is
     * registered, and stopScan clears it.
     */
    private var active = false

    @SuppressLint("MissingPermission")
    private fun getLocationFix(): LocationInfo? {
        val location = locationManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        if (location != null) {
            val ageMillis = TimeUnit.NANOSECONDS.toMillis(
                SystemClock.elapsedRealtimeNanos() - location.elapsedRealtimeNanos
            )
            return if (ageMillis <= MIN_LOCATION_FIX_MILLIS) {
                LocationInfo(
                    location = location,
                    isRecent = true,
                    gpsTimeMillis = System.currentTimeMillis() - ageMillis
                )
            } else {
                null
            }
        }
        return null
    }

    /**
     * The default of 0 means the first check after install sees a huge elapsed time and passes.
     */
    private fun getLastCollectTimestamp(): Long {
        return prefs.getLong(PREF_SATELLITE_LAST_COLLECT_TIMESTAMP, 0L)
    }

    private fun saveLastCollectTimestamp(value: Long) {
        prefs.edit {
            putLong(PREF_SATELLITE_LAST_COLLECT_TIMESTAMP, value)
        }
    }

    /**
     * The default of 0 makes the interval check in getSatelliteInfo always pass; startScan stores
     * a value of at least 30,000 ms before any listener runs.
     */
    private fun getScanInterval(): Long {
        return prefs.getLong(PREF_SATELLITE_SCAN_INTERVAL, 0L)
    }

    private fun saveScanInterval(value: Long) {
        prefs.edit {
            putLong(PREF_SATELLITE_SCAN_INTERVAL, value)
        }
    }

    /**
     * Example: 2,500,000.0 ns gives 2.5 ms. The four inter-signal bias values also go through
     * this, so the GnssMeasurementData fields whose names end in Nanos receive milliseconds.
     */
    private fun nanosToMillis(nanos: Double): Double = nanos / 1_000_000.0

    /**
     * abs(x) <= MAX_VALUE is false for both infinities and for NaN, because every comparison with
     * NaN is false; callers pair it with continue or return@forEach to drop the whole entry.
     */
    private fun Double.finiteOrNull(): Double? = takeIf { abs(this) <= Double.MAX_VALUE }
    private fun Float.finiteOrNull(): Float? = takeIf { abs(this) <= Float.MAX_VALUE }

    @SuppressLint("MissingPermission")
    private fun startGnssListeners() {

        // 1) Status (satellites in view)
        locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // Each call rebuilds the full list of satellites in view instead of merging it with the
        // previous one.
        gnssStatusCallback = object : GnssStatus.Callback() {
            override fun onSatelliteStatusChanged(status: GnssStatus) {
                try {
                    synchronized(state) {
                        // Guards against events that arrive after stopScan has set active to false
                        // but are already queued on the main thread.
                        if (!active) {
                            return
                        }
                        val list = ArrayList<GnssStatusData>()
                        for (i in 0 until status.satelliteCount) {
                            val constellation = status.getConstellationType(i)
                            val svid = status.getSvid(i)
                            // A satellite whose CN0, elevation or azimuth is not finite is left
                            // out entirely; carrier frequency and baseband CN0 are optional and
                            // become null instead.
                            val cn0 = status.getCn0DbHz(i).finiteOrNull() ?: continue
                            val elevation = status.getElevationDegrees(i).finiteOrNull() ?: continue
                            val azimuth = status.getAzimuthDegrees(i).finiteOrNull() ?: continue
                            // hasCarrierFrequencyHz is derived from the final value, so a
                            // non-finite reported frequency counts as absent.
                            val carrierFrequencyHz = if (status.hasCarrierFrequencyHz(i)) {
                                status.getCarrierFrequencyHz(i).finiteOrNull()
                            } else {
                                null
                            }
                            // Baseband CN0 exists only from API 30 (R); on older devices it is
                            // always null.
                            val baseBandCn0DbHz = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                                status.hasBasebandCn0DbHz(i)
                            ) {
                                status.getBasebandCn0DbHz(i).finiteOrNull()
                            } else {
                                null
                            }
                            list.add(
                                GnssStatusData(
                                    svid = svid,
                                    constellationType = constellation,
                                    cn0DbHz = cn0,
                                    elevationDegrees = elevation,
                                    azimuthDegrees = azimuth,
                                    hasEphemeris = status.hasEphemerisData(i),
                                    hasAlmanac = status.hasAlmanacData(i),
                                    usedInFix = status.usedInFix(i),
                                    hasCarrierFrequencyHz = carrierFrequencyHz != null,
                                    carrierFrequencyHz = carrierFrequencyHz,
                                    basebandCn0DbHz = baseBandCn0DbHz
                                )
                            )
                        }
                        // An empty batch keeps the previous snapshot. gpsTimeMillis is the
                        // wall-clock arrival time, not time from the receiver.
                        if (list.isNotEmpty()) {
                            state.satellites = SatellitesInfo(
                                satellites = list,
                                gpsTimeMillis = System.currentTimeMillis()
                            )
                        }
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "GNSS status callback failed", e)
                }
            }
        }

        // 2) Measurements (pseudorange, carrier phase, etc.)
        gnssMeasurementsCallback = object : GnssMeasurementsEvent.Callback() {
            // A measurement is dropped if any of the floating-point values checked below is not
            // finite. Below API 30 the four bias values are set to 0.0, and below API 29 codeType
            // is null.
            override fun onGnssMeasurementsReceived(event: GnssMeasurementsEvent) {
                try {
                    synchronized(state) {
                        if (!active) return
                        val items = ArrayList<GnssMeasurementData>()
                        event.measurements.forEach { m: GnssMeasurement ->
                            val timeOffsetMs = m.timeOffsetNanos.finiteOrNull()?.let(::nanosToMillis) ?: return@forEach
                            val cn0DbHz = m.cn0DbHz.finiteOrNull() ?: return@forEach
                            val pseudorangeRateMetersPerSecond = m.pseudorangeRateMetersPerSecond.finiteOrNull() ?: return@forEach
                            val pseudorangeRateUncertaintyMetersPerSecond = m.pseudorangeRateUncertaintyMetersPerSecond.finiteOrNull() ?: return@forEach
                            val accumulatedDeltaRangeMeters = m.accumulatedDeltaRangeMeters.finiteOrNull() ?: return@forEach
                            val accumulatedDeltaRangeUncertaintyMeters = m.accumulatedDeltaRangeUncertaintyMeters.finiteOrNull() ?: return@forEach
                            val carrierFrequencyHz = m.carrierFrequencyHz.finiteOrNull() ?: return@forEach
                            val carrierPhase = m.carrierPhase.finiteOrNull() ?: return@forEach
                            val carrierPhaseUncertainty = m.carrierPhaseUncertainty.finiteOrNull() ?: return@forEach
                            val snrInDb = m.snrInDb.finiteOrNull() ?: return@forEach
                            val automaticGainControlLevelDb = m.automaticGainControlLevelDb.finiteOrNull() ?: return@forEach
                            val fullInterSignalBiasNanos = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                m.fullInterSignalBiasNanos.finiteOrNull()?.let(::nanosToMillis) ?: return@forEach
                            } else {
                                0.0
                            }
                            val fullInterSignalBiasUncertaintyNanos = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                m.fullInterSignalBiasUncertaintyNanos.finiteOrNull()?.let(::nanosToMillis) ?: return@forEach
                            } else {
                                0.0
                            }
                            val satelliteInterSignalBiasNanos = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                m.satelliteInterSignalBiasNanos.finiteOrNull()?.let(::nanosToMillis) ?: return@forEach
                            } else {
                                0.0
                            }
                            val satelliteInterSignalBiasUncertaintyNanos = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                m.satelliteInterSignalBiasUncertaintyNanos.finiteOrNull()?.let(::nanosToMillis) ?: return@forEach
                            } else {
                                0.0
                            }
                            // receivedSvTime values pass through TimeUnit, which truncates; for
                            // example, 1,999,999 ns becomes 1 ms.
                            items.add(
                                GnssMeasurementData(
                                    svid = m.svid,
                                    constellationType = m.constellationType,
                                    timeOffsetMillis = timeOffsetMs,
                                    gnssMeasurementState = m.state,
                                    receivedSvTimeMillis = TimeUnit.NANOSECONDS.toMillis(m.receivedSvTimeNanos),
                                    receivedSvTimeUncertaintyMillis = TimeUnit.NANOSECONDS.toMillis(m.receivedSvTimeUncertaintyNanos),
                                    cn0DbHz = cn0DbHz,
                                    pseudorangeRateMetersPerSecond = pseudorangeRateMetersPerSecond,
                                    pseudorangeRateUncertaintyMetersPerSecond = pseudorangeRateUncertaintyMetersPerSecond,
                                    accumulatedDeltaRangeState = m.accumulatedDeltaRangeState,
                                    accumulatedDeltaRangeMeters = accumulatedDeltaRangeMeters,
                                    accumulatedDeltaRangeUncertaintyMetres = accumulatedDeltaRangeUncertaintyMeters,
                                    carrierFrequencyHz = carrierFrequencyHz,
                                    carrierCycles = m.carrierCycles,
                                    carrierPhase = carrierPhase,
                                    carrierPhaseUncertainty = carrierPhaseUncertainty,
                                    multipathIndicator = m.multipathIndicator,
                                    snrInDb = snrInDb,
                                    automaticGainControlLevelDb = automaticGainControlLevelDb,
                                    fullInterSignalBiasNanos = fullInterSignalBiasNanos,
                                    fullInterSignalBiasUncertaintyNanos = fullInterSignalBiasUncertaintyNanos,
                                    satelliteInterSignalBiasNanos = satelliteInterSignalBiasNanos,
                                    satelliteInterSignalBiasUncertaintyNanos = satelliteInterSignalBiasUncertaintyNanos,
                                    codeType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) m.codeType else null
                                )
                            )
                        }
                        // As with status, an empty batch leaves the last stored measurements in
                        // place.
                        if (items.isNotEmpty()) {
                            state.measurements = GnssMeasurementInfo(
                                measurements = items,
                                gpsTimeMillis = System.currentTimeMillis()
                            )
                        }
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "GNSS measurements callback failed", e)
                }
            }

            // Only logs; the status code does not change active or State.
            override fun onStatusChanged(status: Int) {
                // Status changes are informational only, no action needed
                Log.i(TAG, "GNSS measurements status changed: %s".format(status))
            }
        }

        // 3) Antennas
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Created only on API 30 (R) and above; below that the field stays null, and
            // registering and unregistering it are skipped under the same version check.
            gnssAntennaInfoListener = GnssAntennaInfo.Listener { infoList ->
                try {
                    synchronized(state) {
                        // return@Listener leaves only this invocation, and the synchronized block
                        // releases the lock on exit.
                        if (!active) return@Listener
                        val list = ArrayList<AntennaInfoData>()
                        infoList.forEach { a: GnssAntennaInfo ->
                            val offset = a.phaseCenterOffset
                            // An antenna is skipped if any offset axis is not finite, while a
                            // non-finite carrier frequency only becomes null. Only whether
                            // correction tables are present is recorded, not their contents.
                            val xOffsetMm = offset.xOffsetMm.finiteOrNull() ?: return@forEach
                            val yOffsetMm = offset.yOffsetMm.finiteOrNull() ?: return@forEach
                            val zOffsetMm = offset.zOffsetMm.finiteOrNull() ?: return@forEach
                            list.add(
                                AntennaInfoData(
                                    carrierFrequencyMHz = a.carrierFrequencyMHz.finiteOrNull(),
                                    phaseCenterOffset = AntennaPhaseCenterOffsetData(
                                        xOffsetMm = xOffsetMm,
                                        yOffsetMm = yOffsetMm,
                                        zOffsetMm = zOffsetMm,
                                    ),
                                    hasPhaseCenterVariationCorrections = a.phaseCenterVariationCorrections != null,
                                    hasSignalGainCorrections = a.signalGainCorrections != null
                                )
                            )
                        }
                        if (list.isNotEmpty()) {
                            state.antennas = AntennaInfoInfo(
                                antennaInfo = list,
                                gpsTimeMillis = System.currentTimeMillis()
                            )
                        }
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "GNSS antenna info listener failed", e)
                }
            }
        }

        // 4) Navigation Messages
        gnssNavMessageCallback = object : GnssNavigationMessage.Callback() {
            // Only the message's identifiers and its payload length are kept, not the bytes; a
            // null payload is recorded as size 0.
            override fun onGnssNavigationMessageReceived(event: GnssNavigationMessage) {
                try {
                    synchronized(state) {
                        if (!active) return
                        val msgData = event.data
                        val item = GnssNavigationMessageData(
                            svid = event.svid,
                            messageType = event.type,
                            status = event.status,
                            messageId = event.messageId,
                            submessageId = event.submessageId,
                            dataSize = msgData?.size ?: 0
                        )
                        // Once 50 messages are buffered, each new one drops the oldest.
                        state.navMessages.add(item)
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "GNSS navigation message callback failed", e)
                }
            }
        }

        // 5) NMEA strings
        nmeaListener = OnNmeaMessageListener { nmea, nmeaTimestamp ->
            try {
                synchronized(state) {
                    if (!active) return@OnNmeaMessageListener
                    // The sentence is stored with its timestamp as delivered, with no parsing or
                    // filtering; the buffer keeps the latest 50.
                    val data = NmeaData(
                        nmea = nmea,
                        nmeaTimestamp = nmeaTimestamp
                    )
                    state.nmea.add(data)
                }
            } catch (e: Exception) {
                Log.e(TAG, "NMEA listener failed", e)
            }
        }

        // One try covers all registrations, so an exception from one of them stops the
        // registrations that follow it; the scan is then stopped, so a later startScan tries again.
        try {
            // Used only by the pre-R overloads; from R onward the main executor is passed, so
            // callbacks reach the main thread either way.
            val handler = Handler(Looper.getMainLooper())

            // result is null only when locationManager is null, because the register call itself
            // returns a non-null Boolean.
            gnssStatusCallback?.let {
                val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    locationManager?.registerGnssStatusCallback(context.mainExecutor, it)
                } else {
                    locationManager?.registerGnssStatusCallback(it, handler)
                }
                if (result == null) {
                    Log.w(TAG, "GNSS status callback is null, skipping registration")
                }
            } ?: Log.w(TAG, "GNSS status callback is null, skipping registration")

            // From API 31 (S) a request with full tracking is made. Below that, the branch yields
            // Unit, so the warning can only be logged on S and above.
            gnssMeasurementsCallback?.let {
                val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val request = GnssMeasurementRequest.Builder()
                        .apply {
                            setFullTracking(true)
                        }
                        .build()
                    locationManager?.registerGnssMeasurementsCallback(
                        request,
                        context.mainExecutor,
                        it
                    )
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        locationManager?.registerGnssMeasurementsCallback(context.mainExecutor, it)
                    } else {
                        locationManager?.registerGnssMeasurementsCallback(it, handler)
                    }
                    Unit
                }
                if (result == null) {
                    Log.w(TAG, "GNSS measurements callback is null, skipping registration")
                }
            } ?: Log.w(TAG, "GNSS measurements callback is null, skipping registration")

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                gnssAntennaInfoListener?.let {
                    Log.d(TAG, "Registering GNSS Antenna Info listener")
                    val result = locationManager?.registerAntennaInfoListener(context.mainExecutor, it)
                    if (result == null) {
                        Log.w(TAG, "GNSS antenna info listener is null, skipping registration")
                    }
                } ?: Log.w(TAG, "GNSS antenna info listener is null, skipping registration")
            }

            // Copied into a local so that Kotlin can smart-cast the mutable field to non-null.
            val navMessageCallback = gnssNavMessageCallback
            if (navMessageCallback != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    locationManager?.registerGnssNavigationMessageCallback(context.mainExecutor, navMessageCallback)
                } else {
                    locationManager?.registerGnssNavigationMessageCallback(navMessageCallback, handler)
                }
            } else {
                Log.w(TAG, "GNSS navigation message callback is null, skipping registration")
            }

            // result is null when either the listener or locationManager is null.
            val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                nmeaListener?.let {
                    locationManager?.addNmeaListener(context.mainExecutor, it)
                }
            } else {
                nmeaListener?.let {
                    locationManager?.addNmeaListener(it, handler)
                }
            }

            if (result == null) {
                Log.w(TAG, "NMEA listener is null, skipping registration")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to register GNSS listeners", e)
            stopScan()
        }
    }

    /**
     * One exception skips the unregister calls that follow it, but the fields are still reset
     * afterwards, so the next start always creates and registers fresh instances.
     */
    private fun stopGnssListeners() {
        try {
            gnssStatusCallback?.let {
                locationManager?.unregisterGnssStatusCallback(it)
            }
            gnssMeasurementsCallback?.let {
                locationManager?.unregisterGnssMeasurementsCallback(it)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                gnssAntennaInfoListener?.let {
                    locationManager?.unregisterAntennaInfoListener(it)
                }
            }
            gnssNavMessageCallback?.let {
                locationManager?.unregisterGnssNavigationMessageCallback(it)
            }
            nmeaListener?.let {
                locationManager?.removeNmeaListener(it)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to unregister GNSS listeners", e)
        }
        gnssStatusCallback = null
        gnssMeasurementsCallback = null
        gnssAntennaInfoListener = null
        gnssNavMessageCallback = null
        nmeaListener = null
        locationManager = null
    }

    /**
     * Read under the lock so a caller sees the value most recently set by startScan or stopScan.
     */
    override fun active() = synchronized(state) { active }

    override fun available(): Boolean {
        return CheckPermissionHelper.hasAnyLocationPermissions(context)
    }

    /**
     * Example: interval 60,000 ms, last collection at 1,000,000 and now 1,050,000 gives 50,000 <
     * 60,000, so null. At 1,060,000 the snapshot is returned and 1,060,000 is saved. State is not
     * cleared afterwards, so the same status, measurements and antennas objects can be returned
     * again; nav and NMEA are copied lists stamped with the collection time.
     */
    override fun getSatelliteInfo(): SatelliteInfo? {
        synchronized(state) {
            Log.d(TAG, "getSatelliteInfo: available=${available()}, active=$active, isValid=${state.isValid()}")
            if (available() && active && state.isValid()) {
                val now = System.currentTimeMillis()
                val lastCollectedAt = getLastCollectTimestamp()
                val scanIntervalMs = getScanInterval()
                if (now - lastCollectedAt >= scanIntervalMs) {
                    // Written before the snapshot is built, so each later call inside the interval
                    // returns null.
                    saveLastCollectTimestamp(now)
                    val devData = SatelliteInfo(
                        status = state.satellites,
                        measurements = state.measurements,
                        antennas = state.antennas,
                        fix = getLocationFix(),
                        navigation = state.navMessages.takeIf { it.isNotEmpty() }?.let {
                            GnssNavigationMessageInfo(it.toList(), gpsTimeMillis = now)
                        },
                        nmea = state.nmea.takeIf { it.isNotEmpty() }?.let {
                            NmeaInfo(it.toList(), gpsTimeMillis = now)
                        },
                    )
                    return devData
                } else {
                    Log.i(TAG, "Too soon to send satellite data. Last collect timestamp: $lastCollectedAt, interval: $scanIntervalMs. Skip")
                }
            }
        }
        return null
    }

    /**
     * A null or non-positive interval returns without touching a scan that is already running.
     * Example: 10,000 ms is raised to 30,000. If only 20 s have passed since the last collection
     * with a 30 s interval, nothing is registered and the caller has to call again later.
     */
    override fun startScan(scanInterval: Long?) {
        if (scanInterval == null || scanInterval <= 0) {
            return
        }
        if (!available()) {
            Log.w(TAG, "Don't have location permission")
            return
        }
        val now = System.currentTimeMillis()
        val lastCollectedAt = getLastCollectTimestamp()
        val scanIntervalMs = if (scanInterval < MIN_SCAN_TIMEOUT_MS) {
            Log.e(TAG, "Scan interval = ${scanInterval} ms is too small. Adjusting to $MIN_SCAN_TIMEOUT_MS")
            MIN_SCAN_TIMEOUT_MS
        } else {
            scanInterval
        }
        Log.i(TAG, "Start satellite scan with interval: $scanIntervalMs ms")
        // Stored before the elapsed check, so getSatelliteInfo uses the new interval even when
        // this call does not start a scan.
        saveScanInterval(scanIntervalMs)

        val shouldScan = now - lastCollectedAt >= scanIntervalMs
        if (shouldScan) {
            // Testing and setting the flag under one lock makes a concurrent second call log
            // "Already scanning" instead of registering a second set of listeners.
            synchronized(state) {
                if (!active) {
                    active = true
                } else {
                    Log.d(TAG, "Already scanning, skip")
                    return
                }
            }
            // Runs outside the lock; events that arrive during registration are accepted because
            // active is already true.
            startGnssListeners()
        } else {
            Log.d(TAG, "Scan interval not yet elapsed. Skip scan")
            return
        }
    }

    /**
     * Listeners are removed first, then the flag is cleared; a callback already queued finds
     * active false and discards its data. When nothing is registered, the unregister calls are
     * skipped because every field is null.
     */
    override fun stopScan() {
        Log.i(TAG, "Stop satellite scan")
        stopGnssListeners()
        synchronized(state) {
            active = false
            state.clear()
        }
    }

    companion object {
        private const val TAG = "Grym/FriendsOnMap/SatelliteInfoProvider"
        private const val PREF_SATELLITE_LAST_COLLECT_TIMESTAMP = "pref_satellite_last_collect_timestamp"
        private const val PREF_SATELLITE_SCAN_INTERVAL = "pref_satellite_scan_interval"

        /**
         * Both buffers are capped at 50 entries, so a snapshot carries at most 50 navigation
         * messages and 50 NMEA sentences.
         */
        private const val MAX_NAV_MESSAGES = 50
        private const val MAX_NMEA_MESSAGES = 50
        /**
         * Lower bound that startScan applies to the scan interval.
         */
        private const val MIN_SCAN_TIMEOUT_MS = 30_000L
        /**
         * Used by getLocationFix as the maximum age of a last known fix that still counts as
         * recent.
         */
        private const val MIN_LOCATION_FIX_MILLIS = 1_500L
    }
}
