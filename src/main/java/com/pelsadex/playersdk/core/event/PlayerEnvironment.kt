package com.pelsadex.playersdk.core.event

import android.app.Application
import android.util.Log
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Process-wide state of the player SDK, set once by ZvukPlayerSDKInitializer. It belongs to one
 * Application: when another Application instance is set (a new process), the flags start afresh.
 */
object ParcelUtil {
    @JvmStatic
    var application: Application? = null
        set(value) {
            if (field !== value) {
                PlayerSdkLogger.isInitialized.set(false)
                PlayerEnvironmentInitializer.isInitialized = false
                synchronized(PlayerSdkHolder.environmentLock) {
                    PlayerSdkHolder.environment = null
                }
                PlayerSdkHolder.logger = null
                PlayerRegistry.install(null)
            }
            field = value
        }
}

/** Level as in android.util.Log: messages below it are dropped. */
class LoggerConfig(val level: Int)

/** The SDK's logger: writes to logcat at or above the configured level. */
class Logger(val config: LoggerConfig) {
    fun log(priority: Int, tag: String, message: String) {
        if (priority >= config.level) {
            Log.println(priority, tag, message)
        }
    }

    /** Reports an error of the SDK; a null error stands for a call without data. */
    fun report(error: Throwable?) {
        log(Log.ERROR, "PlayerSdk", error?.toString() ?: "report without error")
    }
}

object PlayerSdkLogger {
    @JvmField
    val isInitialized = AtomicBoolean(false)
}

object PlayerEnvironmentInitializer {
    @Volatile
    @JvmStatic
    var isInitialized = false
}

object PlayerSdkHolder {
    @JvmStatic
    var logger: Logger? = null

    @JvmField
    val environmentLock = Any()

    @JvmStatic
    var environment: PlayerEnvironment? = null
}

/** What the player needs from the process: the application, for players, files and services. */
class PlayerEnvironment(val application: Application)
