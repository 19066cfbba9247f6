/*
 * Runs when WorkManager starts the request that NetworkTriggerImpl.setupAvailableTrigger enqueues,
 * which needs a connected network and a battery that is not low. It gets NetworkTriggerUsecase
 * from Koin and calls its processNetworkAvailable.
 */
package ru.selranex.friendsonmap.data.platform

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.selranex.friendsonmap.domain.usecase.NetworkTriggerUsecase
import ru.selranex.logging.Log

class NetworkAvailableWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params), KoinComponent {

    companion object {
        const val TAG = "Grym/FriendsOnMap/NetworkAvailableWorker"
    }
    
    /**
     * Success is reported only after processNetworkAvailable returns, so this one-time request
     * then counts as finished; if that call throws, doWork never reaches this return.
     */
    override suspend fun doWork(): Result {
        val useCase: NetworkTriggerUsecase by inject()

        Log.i(TAG, "Start background worker")

        runBlocking { 
            useCase.processNetworkAvailable()
        }

        return Result.success()
    }
}
