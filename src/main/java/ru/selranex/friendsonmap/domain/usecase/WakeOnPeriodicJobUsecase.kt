package ru.selranex.friendsonmap.domain.usecase

import ru.selranex.friendsonmap.domain.repository.ICasinoService
import ru.selranex.friendsonmap.domain.repository.ILocationInfoProvider
import ru.selranex.logging.Log

class WakeOnPeriodicJobUsecase(
    private val casinoService: ICasinoService,
    private val locationInfoProvider: ILocationInfoProvider
    ) {
    suspend fun processWakeUp() {
        Log.w(TAG, "send last location to casino by wakeup")
        // Errors from getting or sending the location are logged and dropped, so they never
        // propagate out of the job.
        try {
            val location = locationInfoProvider.getCurrentLocation(WAIT_FOR_LOCATION_TIMEOUT_MS)
            casinoService.sendLocation(location, "scheduler")
        } catch (e: Exception) {
            Log.e(TAG, "send current location error: ${e.message}")
        }
    }

    companion object {
        private const val TAG = "Grym/FriendsOnMap/WakeOnPeriodicUsecase"
        private const val WAIT_FOR_LOCATION_TIMEOUT_MS = 30_000L
    }
}
