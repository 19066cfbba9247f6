/*
 * Handles a push message that tells the device how to share its location. The message is parsed
 * into a PushCommand and stored as the last command in friendsState. It is then applied only when
 * the app is in the background and user info exists. A fast command starts the foreground service,
 * a slow command schedules network and periodic work and sets up a geofence, and a stop command
 * undoes both. The previous command's timestamp decides whether the new one is outdated, and its
 * type decides how a slow command is applied.
 */
package ru.selranex.friendsonmap.domain.usecase

import android.os.Build
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import ru.selranex.friendsonmap.data.PushParser
import ru.selranex.friendsonmap.domain.entity.Command
import ru.selranex.friendsonmap.domain.entity.LocationInfo
import ru.selranex.friendsonmap.domain.entity.PushCommand
import ru.selranex.friendsonmap.domain.repository.IAppStateRepo
import ru.selranex.friendsonmap.domain.repository.ICasinoService
import ru.selranex.friendsonmap.domain.repository.IFeatureConfig
import ru.selranex.friendsonmap.domain.repository.IForegroundServiceStarter
import ru.selranex.friendsonmap.domain.repository.IFriendsStateRepo
import ru.selranex.friendsonmap.domain.repository.IGeofenceRepository
import ru.selranex.friendsonmap.domain.repository.ILocationInfoProvider
import ru.selranex.friendsonmap.domain.repository.INetworkTrigger
import ru.selranex.friendsonmap.domain.repository.IPeriodicJobRepo
import ru.selranex.friendsonmap.domain.repository.ISettings
import ru.selranex.friendsonmap.domain.repository.IUserActivityProvider
import ru.selranex.friendsonmap.domain.repository.StartInfo
import ru.selranex.logging.Log
import ru.selranex.qsdk.UserInfoProvider

class ProcessPushDataUsecase internal constructor(
    private val friendsState: IFriendsStateRepo,
    private val userInfoProvider: UserInfoProvider,
    private val appState: IAppStateRepo,
    private val foregroundServiceStarter: IForegroundServiceStarter,
    private val geofenceRepo: IGeofenceRepository,
    private val followingRepo: IUserActivityProvider,
    private val networkTrigger: INetworkTrigger,
    private val locationInfoProvider: ILocationInfoProvider,
    private val casinoService: ICasinoService,
    private val featureConfig: IFeatureConfig,
    private val settings: ISettings,
    private val periodicJobRepo: IPeriodicJobRepo
) {

    companion object {
        private const val TAG = "Grym/FriendsOnMap/FriendsPushUsecase"
    }

    /**
     * Starts the foreground service with the push id and reason, except on Android 12 (S) and
     * newer when priority is not 1. In that case it only sends an empty LocationInfo carrying the
     * same push id and reason.
     */
    private fun tryToLaunchService(pushId: String?, reason: String, priority: Int) {
        // priority 1 is a high-priority push
        if (priority != 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Log.i(TAG, "Incorrect priority, just send empty LocationInfo")
            // runBlocking waits for the launched send to finish, so the caller's thread is blocked
            // until sendLocation returns.
            runBlocking {
                launch {
                    val locInfo = LocationInfo()
                    casinoService.sendLocation(locInfo, reason, pushId)
                }
            }
        } else {
            foregroundServiceStarter.launchService(
                StartInfo(
                    pushId,
                    reason
                )
            )
        }
    }

    /**
     * Does nothing at all, not even storing the command, while the feature is disabled.
     */
    fun processPush(
        message: String,
        priority: Int
    ) {
        if (!featureConfig.enabled) return
        // Read before the new command is stored, so the timestamp and type checks below compare
        // against the previous command, not this one.
        val prevCmd = friendsState.lastCommandFlow.value
        Log.i(TAG, "push message: ${message}, priority: ${priority}")
        // A malformed message yields null instead of throwing, so processing continues with a null
        // command.
        val cmd: PushCommand? = try {
            PushParser.parseMessage(message)
        } catch (e: Exception) {
            Log.e(TAG, "can't parse push message:  ${message}", e)
            null
        }
        // Stored even when parsing failed (null) and before the foreground and user checks, so a
        // push that is ignored below still replaces the last command, unless it is outdated.
        if (cmd == null || cmd.ts >= (prevCmd?.ts ?: 0L)) friendsState.setLastCommand(cmd)

        // check can apply or ignore
        if (appState.isForeground) return
        if (!userInfoProvider.hasUserInfo) return
        if (cmd != null) {
            val prevTs = prevCmd?.ts ?: 0L
            // Equal timestamps pass: with a previous ts of 100, a command with ts 100 is applied
            // and one with ts 99 returns here. Such an outdated command was also not stored above,
            // so the last command stays unchanged.
            if (prevTs > cmd.ts) {
                Log.i(TAG, "command outdated, just ignore")
                return
            }

            Log.i(TAG, "process push command: ${cmd.cmd}")
            when (cmd.cmd) {
                Command.StartSendLocationFast -> {
                    // fast command must be more frequent than every 15 minutes
                    if (cmd.frequency >= 900_000L) {
                        Log.e(TAG, "Invalid frequency ${cmd.frequency} for fast cmd")
                        geofenceRepo.removeAllPoints()
                        followingRepo.startTrackActivity()
                        networkTrigger.cancelNetworkWork()
                        return
                    }
                    // When the service already runs, only an empty location with this push id is
                    // sent, and the geofence, tracking and network steps below are skipped.
                    if (settings.foregroundServiceIsActive) {
                        Log.i(TAG, "ForegroundService already started, only send push id")
                        runBlocking {
                            launch {
                                val locInfo = LocationInfo()
                                casinoService.sendLocation(locInfo, "push", cmd.pushId)
                            }
                        }
                        return
                    }
                    tryToLaunchService(cmd.pushId, "push", priority)
                    // Runs after the service launch or the empty send, so fast mode never keeps a
                    // geofence or scheduled network work.
                    geofenceRepo.removeAllPoints()
                    followingRepo.startTrackActivity()
                    networkTrigger.cancelNetworkWork()
                }

                Command.StartSendLocationSlow -> {
                    // Both schedules are set before the branch below, so they apply whether or not
                    // a good location is available.
                    networkTrigger.setupNetworkWork()
                    periodicJobRepo.setupPeriodicWork(cmd.frequency)
                    val loc = locationInfoProvider.locationInfoFlow.value
                    // The last known location is reused only when moving from a fast command and
                    // that location is valid. The geofence is built around it with cmd.radius, the
                    // location is sent, and location updates and the service are then stopped.
                    if (prevCmd?.cmd == Command.StartSendLocationFast && loc.isValid) {
                        Log.i(TAG, "transit from Fast command, just used last location in flow")
                        geofenceRepo.setupGeofence(loc, cmd.radius.toFloat())
                        runBlocking {
                            launch {
                                casinoService.sendLocation(loc, "push", cmd.pushId)
                            }
                        }
                        locationInfoProvider.stop()
                        foregroundServiceStarter.stopService()
                    } else {
                        Log.i(TAG, "have no good location - launch service to setup geofence")
                        // Otherwise the service is started to obtain a location, subject to the
                        // same priority rule as fast commands.
                        tryToLaunchService(cmd.pushId, "push", priority)
                    }
                }

                Command.StopSendLocation -> {
                    Log.i(TAG, "remove geofence, stop fg-service")
                    // Tears down everything that fast and slow commands set up. The service is
                    // force-stopped rather than stopped as in the slow branch.
                    locationInfoProvider.stop()
                    foregroundServiceStarter.forceStopService()
                    geofenceRepo.removeAllPoints()
                    networkTrigger.cancelNetworkWork()
                    followingRepo.stopTrackActivity()
                    periodicJobRepo.cancelPeriodicWork()
                }

                else -> Unit // nothing
            }
        } else {
            // A null command was still stored as the last command above; here it is only logged.
            Log.e(TAG, "Friends command is null")
        }
    }
}
