/*
 * Runs the location use case in a background coroutine while the app shows a foreground
 * notification. onCreate promotes the service to the foreground, and onStartCommand reads an
 * action plus an optional StartInfo extra. "START" launches useCase.process on the IO scope.
 * "STOP", or the use case calling its completion callback, removes the notification and stops the
 * service. onDestroy cancels the running job and clears the active flag in settings.
 */
package ru.selranex.friendsonmap.data.platform

import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.selranex.friendsonmap.domain.repository.ISettings
import ru.selranex.friendsonmap.domain.repository.StartInfo
import ru.selranex.friendsonmap.domain.usecase.ForegroundServiceLocationUseCase
import ru.selranex.logging.Log

class ForegroundLocationService : Service(), KoinComponent {

    companion object {
        private const val serviceNotificationId = 1
        private const val TAG = "Grym/FriendsOnMap/ForegroundLocationService"
    }

    /**
     * A SupervisorJob keeps the scope usable after one launched coroutine fails, so a later START
     * can still launch.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)
    private var usecaseJob: Job? = null

    private val useCase: ForegroundServiceLocationUseCase by inject()

    private val settings: ISettings by inject()

    private fun startWork(info: StartInfo) {
        Log.d(TAG, "startService")
        try {
            // Cancelling the previous run means only one process call is active, so a repeated
            // START restarts with the new info.
            usecaseJob?.cancel()

            // не ждем, просто стартуем корутину
            usecaseJob = scope.launch {
                // The lambda runs when the use case decides to finish and is called from the IO
                // coroutine, not the main thread.
                useCase.process(info) {
                    stopService()
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "exception in foreground usecase, what: ${e.message}")
        }
    }

    internal fun stopService() {
        Log.d(TAG, "stopService")
        try {
            Log.i(TAG, "try to stopSelf")
            // From API 24 the flag removes the notification; older versions hide it by the same id
            // used in onCreate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                stopForeground(STOP_FOREGROUND_REMOVE)
            } else {
                ServiceNotification.hideNotification(this, serviceNotificationId)
            }
            // This leads to onDestroy, which cancels usecaseJob and resets the settings flag.
            stopSelf()
        } catch (e: Exception) {
            Log.w(TAG, "Service stopped without being started: ${e.message}")
        }
    }

    override fun onCreate() {
        super.onCreate()
        Log.i(TAG, "Service has been created")

        try {
            // A failure here is only logged, and the service keeps running without a notification.
            startForeground(serviceNotificationId, ServiceNotification.createNotification(this))
        } catch (e: Exception) {
            Log.e(TAG, "Can't start foreground service: ${e.message}")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "try to cancel job")
        usecaseJob?.cancel()
        // This is reset here, so every stop path clears it, including STOP, the callback, or the
        // system.
        settings.foregroundServiceIsActive = false

        Log.i(TAG, "Service has been destroyed")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
            Log.i(TAG, "onStartService with intent: $intent")

            if (intent != null) {
                var startInfo = StartInfo()
                val action: String? = intent.action
                // A missing extra, or one that is not a StartInfo, leaves the default StartInfo().
                if (intent.hasExtra("initial_argument")) {
                    val extraInfo = intent.getSerializableExtra("initial_argument")
                    startInfo = when (extraInfo) {
                        is StartInfo -> extraInfo
                        else -> StartInfo()
                    }
                }
                Log.i(TAG, "Intent with action $action, startInfo:$startInfo self: $this")
                // A null intent, a null action or an unknown action starts nothing.
                if (action != null) {
                    when (action) {
                        "START" -> startWork(startInfo)
                        "STOP" -> stopService()
                        else -> Log.e(TAG, "Undefined Action")
                    }
                }
            }

        // After the process is killed, the system does not recreate the service.
        return START_NOT_STICKY
    }

    /**
     * Binding is not supported; the service is only started.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }
}
