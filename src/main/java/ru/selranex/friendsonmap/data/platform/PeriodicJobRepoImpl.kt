/*
 * Maintains one periodic WorkManager job that runs PeriodicWakeUpWorker while a network is
 * connected and the battery is not low. Each setup call first cancels every job under the periodic
 * tag and then enqueues a new request, so the latest interval replaces the previous one.
 */
package ru.selranex.friendsonmap.data.platform

import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import kotlin.math.max
import ru.selranex.friendsonmap.domain.repository.IPeriodicJobRepo
import ru.selranex.logging.Log

class PeriodicJobRepoImpl(private val context: Context) : IPeriodicJobRepo {

    companion object {
        const val TAG = "Grym/FriendsOnMap/PeriodicWakeUpRepo"
        private const val periodicWorkTag = "friendsPeriodicWork"
        /**
         * This is fifteen minutes in milliseconds (1000 * 60 * 15 = 900000), which matches
         * WorkManager's shortest allowed repeat interval.
         */
        const val MIN_INTERVAL_MS = (1000 * 60 * 15).toLong()
    }

    private val workManager = WorkManager.getInstance(context)
    

    override fun cancelPeriodicWork() {
        workManager.cancelAllWorkByTag(periodicWorkTag)
    }


    override fun setupPeriodicWork(intervalMs: Long) {
        cancelPeriodicWork()

        // A too-short interval is only logged, with an exception attached; nothing is thrown, and
        // setup continues.
        if (intervalMs < MIN_INTERVAL_MS) {
            Log.e(TAG, "setup period work with $intervalMs", IllegalArgumentException("Interval too short"))
        }

        // The period is raised to the minimum when needed. For example, 60000 becomes 900000,
        // while 1800000 passes unchanged.
        val workRequest = PeriodicWorkRequest
            .Builder(
                PeriodicWakeUpWorker::class.java,
                max(intervalMs, MIN_INTERVAL_MS),
                TimeUnit.MILLISECONDS
            )
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .setRequiresBatteryNotLow(true)
                    .build()
            )
            .addTag(periodicWorkTag)
            .build()

        workManager.enqueue(workRequest)
    }

}
