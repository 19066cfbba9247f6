package ru.selranex.friendsonmap.domain.usecase

import ru.selranex.friendsonmap.domain.entity.Command
import ru.selranex.friendsonmap.domain.entity.LocationInfo
import ru.selranex.friendsonmap.domain.entity.TransitionType
import ru.selranex.friendsonmap.domain.repository.IAppStateRepo
import ru.selranex.friendsonmap.domain.repository.ICasinoService
import ru.selranex.friendsonmap.domain.repository.IFriendsStateRepo
import ru.selranex.friendsonmap.domain.repository.IGeofenceRepository
import ru.selranex.friendsonmap.domain.repository.ILocationInfoProvider
import ru.selranex.logging.Log

class WakeOnGeofenceUsecase(
    private val geofenceRepo: IGeofenceRepository,
    private val appState: IAppStateRepo,
    private val casinoService: ICasinoService,
    private val locationInfoProvider: ILocationInfoProvider,
    private val friendsStateRepo: IFriendsStateRepo,
    ) {
    suspend fun handleWakeup(type: TransitionType) {
        Log.i(TAG, "start usecase")
        // Every wakeup clears all geofence points, even when it then returns without sending.
        geofenceRepo.removeAllPoints()
        // Only the slow sending mode reacts to geofence wakeups.
        if (friendsStateRepo.lastCommandFlow.value?.cmd != Command.StartSendLocationSlow) {
            return
        }
        if (type != TransitionType.Exit) {
            Log.i(TAG, "geofence transition isn't Exit, just return")
            return
        }
        // Waits up to 3000 ms for a fix only in the foreground; in the background an empty
        // LocationInfo() is sent instead.
        val locationInfo = if (!appState.isForeground) {
            LocationInfo()
        } else
            locationInfoProvider.getCurrentLocation(3000L)
        casinoService.sendLocation(locationInfo, "geofence")
    }

    companion object {
        private const val TAG = "Grym/FriendsOnMap/WakeOnGeofenceUsecase"
    }
}
