/*
 * Builds a ScreenLocker for an activity that may be null.
 */
package ru.melrano.sdakit.core.platform.domain.screen.locker

import android.app.Activity

interface ScreenLockerFactory {
    fun create(activity: Activity?): ScreenLocker
}
