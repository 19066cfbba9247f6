/*
 * Schedules and cancels two one-time WorkManager jobs, each under its own tag so that it can be
 * cancelled as a group. One runs NetworkAvailableWorker once a network is connected; the other
 * runs OneWakeUpWorker on a metered network. Both also require the battery not to be low.
 */
package ru.selranex.friendsonmap.data.platform

import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import ru.selranex.friendsonmap.domain.repository.INetworkTrigger

class NetworkTriggerImpl(private val context: Context) : INetworkTrigger {

    companion object {
        private const val TAG = "Grym/FriendsOnMap/NetworkTrigger"
        private const val networkAvailableTag = "networkAvailable"
        private const val networkWorkTag = "networkTrigger"
    }
    
    private val _workManager = WorkManager.getInstance(context)

    /**
     * Both setup methods use this, and only the network type differs between them.
     */
    private fun createConstraints(networkType: NetworkType): Constraints {
        return Constraints.Builder()
            .setRequiredNetworkType(networkType)
            .setRequiresBatteryNotLow(true)
            .build()
    }

    override fun cancelAvailableTrigger() {
        _workManager.cancelAllWorkByTag(networkAvailableTag)
    }

    override fun cancelNetworkWork() {
        _workManager.cancelAllWorkByTag(networkWorkTag)
    }

    /**
     * Earlier requests are not cancelled first, so repeated calls can leave several
     * NetworkAvailableWorker requests pending under the same tag.
     */
    override fun setupAvailableTrigger() {
        val workRequest = OneTimeWorkRequest.Builder(NetworkAvailableWorker::class.java)
            .setConstraints(createConstraints(NetworkType.CONNECTED))
            .addTag(networkAvailableTag)
            .build()

        _workManager.enqueue(workRequest)
    }
    
    /**
     * Cancelling everything under networkWorkTag first means a new call replaces the earlier
     * OneWakeUpWorker request instead of adding another.
     */
    override fun setupNetworkWork() {
        cancelNetworkWork()

        val workRequest = OneTimeWorkRequest.Builder(OneWakeUpWorker::class.java)
            .setConstraints(createConstraints(NetworkType.METERED))
            .addTag(networkWorkTag)
            .build()

        _workManager.enqueue(workRequest)
    }

}
