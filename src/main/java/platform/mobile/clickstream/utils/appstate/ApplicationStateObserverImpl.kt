/*
 * Tracks whether this process is in the foreground or the background, and reports changes to a
 * state flow and to registered callbacks. The state is read from the process importance during
 * construction and seeds both the cached field and the flow. It is then read again once on the
 * main looper and passed through setState, which forwards only real changes.
 */
package platform.mobile.clickstream.utils.appstate

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
import android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
import android.content.Context
import android.os.Handler
import flow.StateFlows
import state.ApplicationState

class ApplicationStateObserverImpl(context: Context) {
    // only foreground and visible processes count as foreground, anything else is background
    private var state = try {
        val processInfo = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(processInfo)
        when (processInfo.importance) {
            IMPORTANCE_FOREGROUND,
            IMPORTANCE_VISIBLE,
            -> ApplicationState.FOREGROUND
            else -> ApplicationState.BACKGROUND
        }
    } catch (e: Exception) {
        ApplicationState.BACKGROUND
    }

    /**
     * Seeded by the same importance check as state, so the flow and the cached field start out
     * equal.
     */
    private val stateFlow = StateFlows.create(
        try {
            val processInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(processInfo)
            when (processInfo.importance) {
                IMPORTANCE_FOREGROUND,
                IMPORTANCE_VISIBLE,
                -> ApplicationState.FOREGROUND
                else -> ApplicationState.BACKGROUND
            }
        } catch (e: Exception) {
            ApplicationState.BACKGROUND
        }
    )

    private val listeners = arrayListOf<(ApplicationState) -> Unit>()

    init {
        // Posted rather than run inline, so this second check runs on the main thread after
        // construction; an unchanged result makes setState return without emitting.
        Handler(context.mainLooper).post {
            try {
                val processInfo = ActivityManager.RunningAppProcessInfo()
                ActivityManager.getMyMemoryState(processInfo)
                when (processInfo.importance) {
                    IMPORTANCE_FOREGROUND,
                    IMPORTANCE_VISIBLE,
                    -> ApplicationState.FOREGROUND
                    else -> ApplicationState.BACKGROUND
                }
            } catch (e: Exception) {
                ApplicationState.BACKGROUND
            }.let {
                setState(it)
            }
        }
    }

    fun setState(newState: ApplicationState) {
        // Equal values are dropped, so the flow and the listeners see only transitions.
        if (newState == state) return
        stateFlow
            .updateState(null, newState)
        synchronized(this) {
            listeners.forEach { it(newState) }
        }
        // Assigned only after the listeners run, so a setState call made from inside a listener
        // still compares against the old value.
        state = newState
    }
}
