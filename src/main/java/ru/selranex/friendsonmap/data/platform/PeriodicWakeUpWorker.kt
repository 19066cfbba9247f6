/*
 * Runs each time the periodic request from PeriodicJobRepoImpl fires. It logs the start, resolves
 * WakeOnPeriodicJobUsecase from Koin, waits for processWakeUp to finish and logs the end.
 */
package ru.selranex.friendsonmap.data.platform

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.selranex.friendsonmap.domain.usecase.WakeOnPeriodicJobUsecase
import ru.selranex.logging.Log

class PeriodicWakeUpWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params), KoinComponent {

    companion object {
        const val TAG = "Grym/FriendsOnMap/PeriodicWakeUpWorker"
    }
    
    override suspend fun doWork(): Result {
        Log.i(TAG, "Start periodic worker")

        val useCase: WakeOnPeriodicJobUsecase by inject()
        
        runBlocking { 
            useCase.processWakeUp()
        }

        Log.i(TAG, "Finish worker")

        // Returning success keeps the periodic request scheduled for its next interval. The finish
        // log above is reached only if processWakeUp returns without throwing.
        return Result.success()
    }
}
