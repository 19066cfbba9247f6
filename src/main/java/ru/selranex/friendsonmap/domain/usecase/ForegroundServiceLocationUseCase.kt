package ru.selranex.friendsonmap.domain.usecase

import ru.selranex.friendsonmap.domain.entity.Command
import ru.selranex.friendsonmap.domain.repository.ICasinoService
import ru.selranex.friendsonmap.domain.repository.IFriendsStateRepo
import ru.selranex.friendsonmap.domain.repository.IGeofenceRepository
import ru.selranex.friendsonmap.domain.repository.ILocationInfoProvider
import ru.selranex.friendsonmap.domain.repository.INetworkTrigger
import ru.selranex.friendsonmap.domain.repository.StartInfo
import ru.selranex.logging.Log

public class ForegroundServiceLocationUseCase(
    private val casinoService: ICasinoService,
    private val locationInfoProvider: ILocationInfoProvider,
    private val geofenceRepo: IGeofenceRepository,
    private val friendsOnMapState: IFriendsStateRepo,
    private val networkTrigger: INetworkTrigger,
) {
    /**
     * Never returns on its own: collecting a StateFlow does not complete, so this ends only when
     * the calling coroutine is cancelled.
     */
    public suspend fun process(
        info : StartInfo,
        stopper: () -> Unit
    ) {
        var reason = info.originalReason?.takeIf { it.isNotEmpty() } ?: "fg-service"
        var pushId : String? = info.pushId

        var errCounter = 0
        // Read once, so a command that changes during this run is not seen.
        val pushCommand = friendsOnMapState.lastCommandFlow.value
        if (pushCommand != null) {
            when (pushCommand.cmd) {
                Command.StartSendLocationFast -> {
                    locationInfoProvider.start(pushCommand.frequency)
                }

                Command.StartSendLocationSlow,
                Command.StopSendLocation -> {
                    // Slow and stop modes need only one valid location before stopping, so polling
                    // is fixed at 1000.
                    locationInfoProvider.start(1000L)
                }

                else -> {
                    // do nothing
                }
            }
        } else {
            Log.e(TAG, "push command is null, stop self!")
            stopper.invoke()
        }

        locationInfoProvider.locationInfoFlow.collect {
            if (!it.isValid) {
                Log.i(TAG, "Invalid location")
                return@collect
            }
            Log.i(TAG, "try send location, acc: ${it.accuracy}")
            // Only consecutive failures count, because any successful send resets the counter to
            // zero.
            if (!casinoService.sendLocation(it, reason, pushId)) {
                Log.e(TAG, "network error! cnt:$errCounter")
                errCounter += 1
            } else {
                errCounter = 0
            }
            // если всё плохо, останавливаемся
            if (errCounter > 5) {
                Log.e(TAG, "api sending error count is $errCounter, stop service")
                // настраиваем триггер на появление сети
                networkTrigger.setupAvailableTrigger()
                errCounter = 0
                locationInfoProvider.stop()
                stopper.invoke()
            }
            // The original reason and pushId go only with the first valid location, even when that
            // send failed.
            reason = "fg-service"
            pushId = null

            // Slow mode sends one location, then stops; fast mode keeps sending until failures
            // stop it.
            if (pushCommand != null && pushCommand.cmd == Command.StartSendLocationSlow) {
                // в медленном режиме
                if (!info.wakedByGeofence) {
                    // если запуск был не по геофенсу, ставим геофенс вокруг текущей точки
                    geofenceRepo.setupGeofence(it, pushCommand.radius.toFloat())
                    networkTrigger.setupNetworkWork()
                }
                // но всё равно останавливаемся
                locationInfoProvider.stop()
                stopper.invoke()
            } else if (pushCommand?.cmd == Command.StopSendLocation) {
                Log.i(TAG, "cmd is stopped, stop self")
                locationInfoProvider.stop()
                stopper.invoke()
            }
        }
    }

    companion object {
        private const val TAG = "Grym/FriendsOnMap/FGServiceUseCase"
    }
}
