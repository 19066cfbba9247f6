package ru.selranex.friendsonmap.domain.usecase

import ru.selranex.friendsonmap.domain.entity.Command
import ru.selranex.friendsonmap.domain.entity.WakeupReasons
import ru.selranex.friendsonmap.domain.repository.ICasinoService
import ru.selranex.friendsonmap.domain.repository.IFriendsStateRepo
import ru.selranex.friendsonmap.domain.repository.ILocationInfoProvider
import ru.selranex.logging.Log

/**
 * Wake-ups by the network (NetworkAvailableWorker, OneWakeUpWorker): while sharing is on, the
 * current location goes to the server with the network reason.
 */
class NetworkTriggerUsecase(
    private val casinoService: ICasinoService,
    private val locationInfoProvider: ILocationInfoProvider,
    private val friendsState: IFriendsStateRepo
) {
    suspend fun processNetworkAvailable() = sendLocation(WakeupReasons.networkAvailable)

    suspend fun processNetworkChange() = sendLocation(WakeupReasons.networkChanged)

    private suspend fun sendLocation(reason: String) {
        val command = friendsState.lastCommandFlow.value?.cmd
        if (command != Command.StartSendLocationSlow && command != Command.StartSendLocationFast) {
            Log.i(TAG, "$reason: not sharing, nothing to send")
            return
        }
        try {
            casinoService.sendLocation(locationInfoProvider.getCurrentLocation(WAIT_FOR_LOCATION_TIMEOUT_MS), reason)
        } catch (e: Exception) {
            Log.e(TAG, "$reason: send current location error: ${e.message}")
        }
    }

    companion object {
        private const val TAG = "Grym/FriendsOnMap/NetworkTriggerUsecase"
        private const val WAIT_FOR_LOCATION_TIMEOUT_MS = 30_000L
    }
}
