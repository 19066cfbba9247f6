/*
 * Runs the request queued by NetworkTriggerImpl.setupNetworkWork. When WorkManager starts it, it
 * fetches NetworkTriggerUsecase from Koin, calls processNetworkChange and then reports success.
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

class OneWakeUpWorker(
    private val appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params), KoinComponent {

    companion object {
        const val TAG = "Grym/FriendsOnMap/OneWakeUpWorker"
    }
    
    /**
     * The use case comes from the lazy by inject() delegate, so Koin is first asked for it when
     * the runBlocking block reads it.
     */
    override suspend fun doWork(): Result {
        val useCase: NetworkTriggerUsecase by inject()

        Log.i(TAG, "Start background worker")

        runBlocking { 
            useCase.processNetworkChange()
        }

        return Result.success()
    }
}
