/*
 * Picks the ScreenLocker implementation: an activity-backed locker when an activity is given,
 * otherwise a no-op stub, so callers never need a null check.
 */
package ru.melrano.sdakit.core.platform.domain.screen.locker

import android.app.Activity

import javax.inject.Inject

import ru.melrano.sdakit.core.logging.domain.LoggerFactory

class ScreenLockerFactoryImpl @Inject constructor(
    private val loggerFactory: LoggerFactory
) : ScreenLockerFactory {

    override fun create(activity: Activity?): ScreenLocker {
        return if (activity != null) {
            ActivityScreenLocker(activity, loggerFactory)
        } else {
            StubScreenLocker()
        }
    }
}
