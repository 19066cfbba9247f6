package ru.selranex.friendsonmap.domain.usecase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import ru.selranex.friendsonmap.domain.entity.Command
import ru.selranex.friendsonmap.domain.entity.PushCommand
import ru.selranex.friendsonmap.domain.repository.ICasinoService
import ru.selranex.friendsonmap.domain.repository.IFeatureConfig
import ru.selranex.friendsonmap.domain.repository.IForegroundServiceStarter
import ru.selranex.friendsonmap.domain.repository.IFriendsStateRepo
import ru.selranex.friendsonmap.domain.repository.IGeofenceRepository
import ru.selranex.friendsonmap.domain.repository.ILocationInfoProvider
import ru.selranex.friendsonmap.domain.repository.INetworkTrigger
import ru.selranex.friendsonmap.domain.repository.IPeriodicJobRepo
import ru.selranex.friendsonmap.domain.repository.IUserActivityProvider
import ru.selranex.logging.Log
import ru.selranex.qsdk.UserInfoProvider

class StartAppForegroundUsecase internal constructor(
    private val friendsState: IFriendsStateRepo,
    private val userInfoProvider: UserInfoProvider,
    internal val casino: ICasinoService,
    internal val geofenceRepo: IGeofenceRepository,
    private val networkTrigger: INetworkTrigger,
    private val locationInfoProvider: ILocationInfoProvider,
    private val serviceStarter: IForegroundServiceStarter,
    private val featureConfig: IFeatureConfig,
    private val userActivityProvider: IUserActivityProvider,
    private val periodicJobRepo: IPeriodicJobRepo,
) {

    companion object {
        private const val TAG = "Grym/FriendsOnMap/StartAppUsecase"
        private const val WAIT_FOR_LOCATION_TIMEOUT_MS = 4000L
    }

    private var oldPushId: String? = null
    private var sendingJob: Job? = null
    private var sendingScope = CoroutineScope(Dispatchers.Default)

    private fun startSendLocation(
        intervalMs: Long,
        pushId: String = "",
        withGeofence: Boolean = false,
        radius:Int = 0
    ) {
        // The push id is reported only once and only if it differs from the one known at app start
        var hasPushId = if (pushId != oldPushId) pushId else ""
        // The geofence is placed once, around the first valid location only.
        var setupGeofence = withGeofence
        // Cancels any earlier collector first, so at most one sending job exists and the provider
        // restarts with the new interval.
        stopSendingLocation()
        sendingJob = sendingScope.launch {
            locationInfoProvider.start(intervalMs)
            locationInfoProvider.locationInfoFlow.collect {
                // Invalid fixes are skipped without using up the pending push id or the geofence
                // setup.
                if (!it.isValid) {
                    Log.w(TAG, "Invalid location")
                    return@collect
                }

                Log.i(TAG, "send location")
                if (hasPushId.isEmpty()) {
                    casino.sendLocation(it, "update")
                } else {
                    casino.sendLocation(it, "push", hasPushId)
                    // Cleared so later fixes from the same job are reported as "update".
                    hasPushId = ""
                }

                if (setupGeofence) {
                    geofenceRepo.setupGeofence(it, radius.toFloat())
                    setupGeofence = false
                }
            }
        }
    }

    private fun stopSendingLocation() {
        Log.i(TAG, "stop sending location")
        locationInfoProvider.stop()
        sendingJob?.cancel()
    }

    /**
     * Tears down every trigger that can send location: activity tracking, network work, geofences
     * and the sending job.
     */
    fun disableFeature() {
        userActivityProvider.stopTrackActivity()
        networkTrigger.cancelNetworkWork()
        networkTrigger.cancelAvailableTrigger()
        geofenceRepo.removeAllPoints()
        stopSendingLocation()
    }

    fun handleAppStart() {
        if (!userInfoProvider.hasUserInfo) {
            Log.w(TAG, "don't have user info")
            return
        }

        val currentCmd = friendsState.lastCommandFlow.value
        Log.i(TAG, "app start, with last command: ${currentCmd?.cmd?.name}")
        // Remembers the push id of the command known at start, so startSendLocation will not
        // report that same id again.
        oldPushId = currentCmd?.pushId
    }

    fun handleAppStop() {
        if (!featureConfig.enabled) {
            return
        }

        Log.i(TAG, "App is going background, stop sending location and check cmd")
        stopSendingLocation()
        val currentCmd = friendsState.lastCommandFlow.value
        // Only the fast mode continues in the foreground service; other commands rely on periodic
        // and network work.
        if (currentCmd?.cmd == Command.StartSendLocationFast) {
            Log.i(TAG, "cmd = Fast, stop self and start service")
            serviceStarter.launchService()
        } else {
            Log.i(TAG, "cmd ${friendsState.lastCommandFlow.value?.cmd}, do nothing")
        }
    }

    suspend fun handleFeatureOrUserStatusChanged() {
        val currentCmd = friendsState.lastCommandFlow.value
        if (!userInfoProvider.hasUserInfo ||
            !featureConfig.enabled ||
            currentCmd?.cmd == Command.StopSendLocation) {
            return
        }

        // Waits up to 10 seconds for a fix, in the same units as WAIT_FOR_LOCATION_TIMEOUT_MS.
        val location = locationInfoProvider.getCurrentLocation(10_000)
        casino.sendLocation(location, "launch")
    }

    fun processCommand(pushCommand: PushCommand) {
        // Every command first stops the foreground service; the fast command then resumes sending
        // in this object.
        serviceStarter.stopService()
        when(pushCommand.cmd) {
            Command.StartSendLocationSlow -> {
                Log.i(TAG, "setup geofence, start sending slow")
                networkTrigger.setupNetworkWork()
                periodicJobRepo.setupPeriodicWork(pushCommand.frequency)
                // A separate scope is used, so stopSendingLocation never cancels this one-shot
                // geofence setup.
                CoroutineScope(Dispatchers.Default).launch {
                    val initialLocation = locationInfoProvider.getCurrentLocation(WAIT_FOR_LOCATION_TIMEOUT_MS)
                    // Without a valid fix within 4 seconds, no geofence is set up for this
                    // command.
                    if (!initialLocation.isValid) {
                        return@launch
                    }
                    geofenceRepo.setupGeofence(initialLocation, pushCommand.radius.toFloat())
                }

            }

            Command.StartSendLocationFast -> {
                Log.i(TAG, "remove geofence, start sending fast")
                geofenceRepo.removeAllPoints()
                networkTrigger.cancelNetworkWork()
                periodicJobRepo.cancelPeriodicWork()
                startSendLocation(pushCommand.frequency, pushCommand.pushId)
            }

            Command.StopSendLocation -> {
                Log.i(TAG, "remove geofence, stop sending")
                geofenceRepo.removeAllPoints()
                networkTrigger.cancelNetworkWork()
                periodicJobRepo.cancelPeriodicWork()
                stopSendingLocation()
            }

            else -> {}
        }
    }
}
