package ru.selranex.friendsonmap

import android.Manifest
import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity
import com.google.android.gms.location.Geofence
import com.huawei.hms.location.ActivityConversionResponse
import friendsserver.RecordingServer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.selranex.androidhelpers.SharedPreferencesHelper
import ru.selranex.dgismobile.GrymMobileActivity
import ru.selranex.friendsonmap.data.api.CasinoRetrofitClient
import ru.selranex.friendsonmap.data.platform.ForegroundLocationService
import ru.selranex.friendsonmap.domain.repository.IAppStateRepo
import ru.selranex.friendsonmap.data.platform.GeoFenceReceiver
import ru.selranex.friendsonmap.data.platform.NetworkAvailableWorker
import ru.selranex.friendsonmap.data.platform.OneWakeUpWorker
import ru.selranex.friendsonmap.data.platform.PeriodicWakeUpWorker
import ru.selranex.friendsonmap.data.platform.UserActivityReceiver
import ru.selranex.friendsonmap.domain.entity.LocationInfo
import ru.selranex.friendsonmap.domain.entity.SatelliteInfo
import ru.selranex.hms.HmsUserActivityProvider
import ru.selranex.hms.HmsUserActivityReceiver
import ru.selranex.friendsonmap.domain.repository.*
import ru.selranex.friendsonmap.domain.usecase.*

/**
 * Friends on the map: a push command (as the push services hand it to ProcessPushDataUsecase)
 * starts the foreground service, which sends the device's location to the friends server (the
 * local RecordingServer) with POST /api/1.1/user/info. The location source is a device stand-in;
 * the rest are the part's own classes as the Application's friendsOnMapModule binds them.
 */
@RunWith(RobolectricTestRunner::class)
class FriendsOnMapTest {
    private lateinit var app: Application
    private val device = DeviceLocation()

    /** The device's location (a plain stand-in for the fused location provider). */
    class DeviceLocation : ILocationInfoProvider {
        val flow = MutableStateFlow(LocationInfo())
        var started = false
        override fun start(interval: Long) { started = true }
        override fun stop() { started = false }
        override fun available() = true
        override suspend fun getCurrentLocation(timeout: Long) = flow.value
        override val locationInfoFlow: StateFlow<LocationInfo> get() = flow
    }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        val prefs = SharedPreferencesHelper.getQAndroidSharedPreference(app)
        prefs.edit().putString("AuthToken", "token-1").putString("AppInstanceId", "instance-1")
            .putString("UserAgent", "test-agent").putBoolean("FriendsOnMapEnabled", true).commit()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The friends server is a setting; the app's Retrofit client keeps the first base URL for
        // the process, so all tests share one server (requests left by an earlier test are dropped).
        // Every launcher start builds the client (its app-state hook), so one built by an earlier
        // test class with the default URL is dropped first, as a new process would start without it.
        CasinoRetrofitClient::class.java.getDeclaredField("retrofit").apply { isAccessible = true }.set(null, null)
        prefs.edit().putString("FriendsOnMapCasinoUrl", server.url() + "/").commit()
        while (server.takeRequest(0) != null) { }
        server.respond(200, "{}")
        // The Application started Koin with friendsOnMapModule; only the device's location is replaced.
        loadKoinModules(module { single<ILocationInfoProvider> { device } })
    }

    companion object {
        private val server = RecordingServer()
    }

    private fun push(message: String) =
        KoinJavaComponent.get<ProcessPushDataUsecase>(ProcessPushDataUsecase::class.java).processPush(message, 1)

    /** A worker as WorkManager makes it, through the Application's worker factory, and its result. */
    private fun runWorker(worker: Class<*>): ListenableWorker.Result {
        val direct = java.util.concurrent.Executor { it.run() }
        val done = { SettableFuture.create<Void>().apply { set(null) } }
        val factory = (app as Configuration.Provider).workManagerConfiguration.workerFactory
        val params = WorkerParameters(java.util.UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0,
            direct, WorkManagerTaskExecutor(direct), factory,
            ProgressUpdater { _, _, _ -> done() }, ForegroundUpdater { _, _, _ -> done() })
        return runBlocking { (factory.createWorkerWithDefaultFallback(app, worker.name, params) as androidx.work.CoroutineWorker).doWork() }
    }

    @Test
    fun periodicAndNetworkWorkersSendTheLocationWhileSharing() {
        // Not sharing: the network wake-up sends nothing.
        assertEquals(ListenableWorker.Result.success(), runWorker(NetworkAvailableWorker::class.java))
        assertNull(server.takeRequest(0))

        push("""{"ts":"100","command":"start-sending-location-slow","frequency":900000,"push_id":"p-1"}""")
        while (server.takeRequest(0) != null) { }
        val reasons = listOf(PeriodicWakeUpWorker::class.java, NetworkAvailableWorker::class.java, OneWakeUpWorker::class.java).map {
            assertEquals(ListenableWorker.Result.success(), runWorker(it))
            JSONObject(server.takeRequest(10)!!.bodyText()).getJSONObject("wakeup").getString("reason")
        }
        assertEquals(listOf("scheduler", "network-available", "network-changed"), reasons)
    }

    @Test
    fun withTheMapOpenTheAppSendsTheLocationAndLeavingItHandsFastSharingToTheService() {
        // The launcher adds the app-state hook to its lifecycle: with the map open the app is in front.
        val launcher = Robolectric.buildActivity(GrymMobileActivity::class.java).setup()
        val appState = KoinJavaComponent.get<IAppStateRepo>(IAppStateRepo::class.java)
        assertTrue(appState.isForeground)

        // A fast command with the map open: the app itself sends the location, with the push id.
        device.flow.value = LocationInfo(lat = 55.75, lon = 37.61, speed = 1.5f, accuracy = 8.0, isPrecise = true)
        push("""{"ts":"100","command":"start-sending-location-fast","frequency":5000,"push_id":"p-1"}""")
        var pushId: String? = null
        for (i in 0 until 1_000_000) {
            shadowOf(Looper.getMainLooper()).idle()
            val wakeup = server.takeRequest(0)?.let { JSONObject(it.bodyText()).getJSONObject("wakeup") }
            if (wakeup?.getString("reason") == "push") {
                pushId = wakeup.getString("pushId")
                break
            }
            Thread.yield()
        }
        assertEquals("p-1", pushId)
        assertTrue(device.started)

        // The map is left: the fast sharing goes on in the foreground service.
        while (shadowOf(app).nextStartedService != null) { }
        launcher.pause().stop()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(appState.isForeground)
        assertFalse(device.started)
        val start = shadowOf(app).nextStartedService
        assertEquals(ForegroundLocationService::class.java.name, start.component!!.className)
        assertEquals("START", start.action)
        launcher.destroy()
    }

    @Test
    fun pushStartsSharingInTheForegroundServiceAndStopStopsIt() {
        push("""{"ts":"100","command":"start-sending-location-fast","frequency":5000,"push_id":"p-1","geofence_radius":200}""")
        val start = shadowOf(app).nextStartedService
        assertEquals("START", start.action)
        assertTrue(KoinJavaComponent.get<ISettings>(ISettings::class.java).foregroundServiceIsActive)

        val service = Robolectric.buildService(ForegroundLocationService::class.java, start).create().startCommand(0, 1).get()
        assertEquals("Sharing your location", shadowOf(service).lastForegroundNotification.extras.getString("android.title"))
        device.flow.value = LocationInfo(lat = 55.75, lon = 37.61, speed = 1.5f, accuracy = 8.0, isPrecise = true)

        val request = server.takeRequest(10)!!
        assertEquals("POST", request.method)
        assertEquals("/api/1.1/user/info", request.path)
        assertEquals("token-1", request.headers["token"])
        assertEquals("test-agent", request.headers["user-agent"])
        val body = JSONObject(request.bodyText())
        assertEquals(55.75, body.getJSONObject("location").getDouble("lat"), 0.0)
        assertEquals("push", body.getJSONObject("wakeup").getString("reason"))
        assertEquals("p-1", body.getJSONObject("wakeup").getString("pushId"))
        assertEquals("instance-1", body.getJSONObject("device").getString("appInstanceId"))
        assertTrue(device.started)

        push("""{"ts":"200","command":"stop-sending-location","push_id":"p-3"}""")
        assertFalse(device.started)
        assertFalse(KoinJavaComponent.get<ISettings>(ISettings::class.java).foregroundServiceIsActive)
        assertEquals(ForegroundLocationService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }

    @Test
    fun userActivityWakesTheSharingOnceForEachNewActivity() {
        push("""{"ts":"100","command":"start-sending-location-slow","frequency":900000,"push_id":"p-1"}""")
        val event = ActivityTransitionEvent(DetectedActivity.IN_VEHICLE, ActivityTransition.ACTIVITY_TRANSITION_ENTER, 1L)
        val intent = Intent()
        // The extra under which Google Play services delivers the transitions.
        SafeParcelableSerializer.serializeToIntentExtra(ActivityTransitionResult(listOf(event)), intent,
            "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT")
        UserActivityReceiver().onReceive(app, intent)
        shadowOf(Looper.getMainLooper()).idle()
        val request = server.takeRequest(10)!!
        assertEquals("start-vehicle", JSONObject(request.bodyText()).getJSONObject("wakeup").getString("reason"))

        // The same activity again sends nothing.
        UserActivityReceiver().onReceive(app, intent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("start-vehicle", KoinJavaComponent.get<IUserActivityRepo>(IUserActivityRepo::class.java).lastReasonFlow.value)
        assertNull(server.takeRequest(0))
    }

    @Test
    fun hmsActivityConversionWakesTheSharing() {
        push("""{"ts":"100","command":"start-sending-location-slow","frequency":900000,"push_id":"p-1"}""")
        // The broadcast as the HMS location kit stand-in reads it: walking (107) started (0).
        app.sendBroadcast(Intent(app, HmsUserActivityReceiver::class.java).setAction(HmsUserActivityReceiver.ACTION_PROCESS_LOCATION)
            .putExtra(ActivityConversionResponse.EXTRA_ACTIVITY_TYPES, intArrayOf(107))
            .putExtra(ActivityConversionResponse.EXTRA_CONVERSION_TYPES, intArrayOf(0)))
        shadowOf(Looper.getMainLooper()).idle()
        val request = server.takeRequest(10)!!
        assertEquals("start-walk", JSONObject(request.bodyText()).getJSONObject("wakeup").getString("reason"))
    }

    @Test
    fun hmsActivityConversionThroughTheProvidersPendingIntentWakesTheSharing() {
        push("""{"ts":"100","command":"start-sending-location-slow","frequency":900000,"push_id":"p-1"}""")
        // The PendingIntent the provider registers with HMS, sent as the location kit sends it.
        val pendingIntent = HmsUserActivityProvider::class.java.getDeclaredMethod("getPendingIntent")
            .apply { isAccessible = true }.invoke(HmsUserActivityProvider(app)) as PendingIntent
        pendingIntent.send(app, 0, Intent()
            .putExtra(ActivityConversionResponse.EXTRA_ACTIVITY_TYPES, intArrayOf(107))
            .putExtra(ActivityConversionResponse.EXTRA_CONVERSION_TYPES, intArrayOf(0)))
        shadowOf(Looper.getMainLooper()).idle()
        val request = server.takeRequest(10)!!
        assertEquals("start-walk", JSONObject(request.bodyText()).getJSONObject("wakeup").getString("reason"))
    }

    @Test
    fun leavingTheGeofenceInSlowModeSendsTheLocation() {
        push("""{"ts":"100","command":"start-sending-location-slow","frequency":900000,"push_id":"p-1"}""")
        // The event as Google Play services sends it: the transition and the geofences it concerns.
        val geofence = Geofence.Builder().setRequestId("home").setCircularRegion(55.75, 37.61, 200f)
            .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT).build() as Parcelable
        val parcel = Parcel.obtain().apply { geofence.writeToParcel(this, 0) }
        val event = { transition: Int ->
            Intent(app, GeoFenceReceiver::class.java)
                .putExtra("com.google.android.location.intent.extra.transition", transition)
                .putExtra("com.google.android.location.intent.extra.geofence_list", arrayListOf(parcel.marshall()))
        }
        app.sendBroadcast(event(Geofence.GEOFENCE_TRANSITION_ENTER))
        shadowOf(Looper.getMainLooper()).idle()
        app.sendBroadcast(event(Geofence.GEOFENCE_TRANSITION_EXIT))
        shadowOf(Looper.getMainLooper()).idle()
        val request = server.takeRequest(10)
        assertEquals("geofence", JSONObject(request!!.bodyText()).getJSONObject("wakeup").getString("reason"))
        assertNull(server.takeRequest(0)) // entering sent nothing
    }

    @Test
    fun outdatedOrUnknownCommandsAndMissingUserAreIgnored() {
        push("""{"ts":"300","command":"stop-sending-location","push_id":"p-0"}""")
        push("""{"ts":"100","command":"start-sending-location-fast","frequency":5000,"push_id":"old"}""")
        assertNull(shadowOf(app).nextStartedService)
        push("""{"ts":"400","command":"teleport"}""")
        assertNull(KoinJavaComponent.get<IFriendsStateRepo>(IFriendsStateRepo::class.java).lastCommandFlow.value)

        SharedPreferencesHelper.getQAndroidSharedPreference(app).edit().putString("AuthToken", "").commit()
        push("""{"ts":"500","command":"start-sending-location-fast","frequency":5000,"push_id":"p-2"}""")
        assertNull(shadowOf(app).nextStartedService)
        val casino = KoinJavaComponent.get<ICasinoService>(ICasinoService::class.java)
        assertFalse(runBlocking { casino.sendLocation(LocationInfo(), "update") })
    }

    @Test
    fun anOutdatedStartAfterAStopLeavesSharingStopped() {
        push("""{"ts":"300","command":"stop-sending-location","push_id":"p-0"}""")
        push("""{"ts":"100","command":"start-sending-location-fast","frequency":5000,"push_id":"old"}""")
        // The network wake-up finds sharing stopped and sends nothing.
        assertEquals(ListenableWorker.Result.success(), runWorker(NetworkAvailableWorker::class.java))
        assertNull(server.takeRequest(0))
    }

    @Test
    fun satelliteInfoWithALocationFixSurvivesJavaSerialization() {
        val info = SatelliteInfo(null, null, null, LocationInfo(lat = 55.75, lon = 37.61, speed = 1f, accuracy = 5.0), null, null)
        val bytes = java.io.ByteArrayOutputStream().also { java.io.ObjectOutputStream(it).use { out -> out.writeObject(info) } }.toByteArray()
        assertEquals(info, java.io.ObjectInputStream(bytes.inputStream()).readObject())
    }

    @Test
    fun serverErrorsAreReportedAsFailedSends() {
        server.respond(500, "{}")
        val casino = KoinJavaComponent.get<ICasinoService>(ICasinoService::class.java)
        assertFalse(runBlocking { casino.sendLocation(LocationInfo(lat = 1.0, lon = 2.0, speed = 0f, accuracy = 5.0), "update") })
        assertNotNull(server.takeRequest(5))
    }
}
