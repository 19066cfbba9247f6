/*
 * Keeps an activity's screen on or lets it sleep by adding or clearing FLAG_KEEP_SCREEN_ON on its
 * window. onStart records whether the flag was set, and onStop restores that state, undoing any
 * disableAutoLock or enableAutoLock made in between.
 */
package ru.melrano.sdakit.core.platform.domain.screen.locker

import android.app.Activity
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON

import ru.melrano.sdakit.core.logging.domain.LoggerFactory

/**
 * Управлять FLAG_KEEP_SCREEN_ON для активити
 */
class ActivityScreenLocker(
    private val activity: Activity,
    loggerFactory: LoggerFactory
) : ScreenLocker {

    private val logger = loggerFactory.get("ActivityScreenLocker")
    /**
     * Defaults to false, so onStop without a prior onStart clears the flag.
     */
    private var haveKeepScreenOnFlagBeforeStart = false

    override fun disableAutoLock() {
        logger.d { "disableAutoLock" }
        activity.window.addFlags(FLAG_KEEP_SCREEN_ON)
    }

    override fun enableAutoLock() {
        logger.d { "enableAutoLock" }
        activity.window.clearFlags(FLAG_KEEP_SCREEN_ON)
    }

    override fun onStart() {
        // Masks the window flags, true only if the keep-screen-on bit is set.
        haveKeepScreenOnFlagBeforeStart =
            activity.window.attributes.flags and FLAG_KEEP_SCREEN_ON == FLAG_KEEP_SCREEN_ON
        logger.d { "onStart before start flag = $haveKeepScreenOnFlagBeforeStart" }
    }

    override fun onStop() {
        logger.d { "onStop before start flag = $haveKeepScreenOnFlagBeforeStart" }
        if (haveKeepScreenOnFlagBeforeStart) {
            activity.window.addFlags(FLAG_KEEP_SCREEN_ON)
        } else {
            activity.window.clearFlags(FLAG_KEEP_SCREEN_ON)
        }
    }
}
