package ru.selranex.friendsonmap.domain.usecase

import ru.selranex.friendsonmap.domain.entity.Command
import ru.selranex.friendsonmap.domain.entity.LocationInfo
import ru.selranex.friendsonmap.domain.repository.ICasinoService
import ru.selranex.friendsonmap.domain.repository.IFriendsStateRepo
import ru.selranex.friendsonmap.domain.repository.IUserActivityRepo
import ru.selranex.logging.Log

class WakeOnUserActivityUsecase(
    private val casinoService: ICasinoService,
    private val friendsOnMapState: IFriendsStateRepo,
    private val userActivity: IUserActivityRepo,
) {
    suspend fun handleWakeup(reason: String) {
        Log.d(TAG, "process reason: $reason")
        // A reason equal to the last one is ignored, so repeats of the same activity send nothing.
        if (userActivity.lastReasonFlow.value == reason) {
            return
        }
        // Stored before the command check, so the reason is kept even when no location is sent.
        userActivity.setLastReason(reason)

        val command = friendsOnMapState.lastCommandFlow.value?.cmd
        // Sends in both the slow and fast modes.
        if (command != Command.StartSendLocationSlow && command != Command.StartSendLocationFast) {
            return
        }
        casinoService.sendLocation(LocationInfo(), reason)
    }

    companion object {
        private const val TAG = "Grym/FriendsOnMap/WakeOnUserActivityUsecase"
    }
}
