/*
 * Runs once through androidx.startup at app launch to set up the player SDK's process-wide
 * singletons. create first gets the Application from the context, then stores it for ParcelUtil,
 * installs a Logger in PlayerSdkHolder, and creates the shared PlayerEnvironment. The order
 * matters: the Application must be resolved before the steps that store it. The logger and
 * environment steps each throw if they have already run or, for the environment, if called off the
 * main thread. The returned true is only a marker value for the startup library.
 */
package com.pelsadex.playersdk.initializers

import android.app.Application
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import com.pelsadex.playersdk.core.event.IllegalThreadException
import com.pelsadex.playersdk.core.event.Logger
import com.pelsadex.playersdk.core.event.LoggerConfig
import com.pelsadex.playersdk.core.event.ParcelUtil
import com.pelsadex.playersdk.core.event.PlayerEnvironment
import com.pelsadex.playersdk.core.event.PlayerEnvironmentInitializer
import com.pelsadex.playersdk.core.event.PlayerSdkHolder
import com.pelsadex.playersdk.core.event.PlayerSdkLogger
import androidx.startup.Initializer

class ZvukPlayerSDKInitializer : Initializer<Any> {

    override fun create(context: Context): Any {
        // Throws before any global state is touched, so a failure here leaves ParcelUtil, the
        // logger and the environment untouched.
        val application = verifyProcessAndGetApplication(context = context)
        // Elapsed-time marks; the measured values are not used
        SystemClock.elapsedRealtime()
        initParcelUtil(application = application)
        initLogger(loggerLevel = 2)
        initPlayerEnvironment(application = application)
        SystemClock.elapsedRealtime()

        return true

    }

    /**
     * No other initializer has to run first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    private fun verifyProcessAndGetApplication(context: Context): Application {
        // The safe cast gives null when the application context is not an Application instance,
        // and that case is turned into the exception.
        val application: Application = context.applicationContext as? Application
            ?: throw RuntimeException("Application and ${ZvukPlayerSDKInitializer::class.java.name} must use the same process")

        return application
    }

    private fun initParcelUtil(application: Application) {
        ParcelUtil.application = application
    }

    private fun initLogger(loggerLevel: Int) {
        val loggerConfig = LoggerConfig(loggerLevel)
        SystemClock.elapsedRealtime()
        // getAndSet sets the flag and returns the old value in one atomic step, so only the first
        // caller gets past this check and any later one throws.
        if (PlayerSdkLogger.isInitialized.getAndSet(true)) {
            throw IllegalStateException("PlayerSDKLogger is already initialized")
        }
        PlayerSdkHolder.logger = Logger(loggerConfig)
        SystemClock.elapsedRealtime()
    }

    private fun initPlayerEnvironment(application: Application) {
        SystemClock.elapsedRealtime()

        // Fails before the isInitialized flag is set, so a call from a wrong thread does not block
        // a later correct call.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw IllegalThreadException("PlayerEnvironmentInitializer.initialize() must be called on the main thread")
        }
        if (PlayerEnvironmentInitializer.isInitialized) {
            throw IllegalStateException("PlayerEnvironment is already initialized")
        }
        PlayerEnvironmentInitializer.isInitialized = true

        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw IllegalThreadException("createEnvironmentInstance: must be called on the main thread")
        }
        // The lock and null check together allow at most one PlayerEnvironment to be created, even
        // if another path also fills PlayerSdkHolder.environment.
        synchronized(PlayerSdkHolder.environmentLock) {
            if (PlayerSdkHolder.environment == null) {
                PlayerSdkHolder.environment = PlayerEnvironment(application)
            }
        }

        SystemClock.elapsedRealtime()
    }

}
