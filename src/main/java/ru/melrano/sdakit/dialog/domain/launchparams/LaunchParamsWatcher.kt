package ru.melrano.sdakit.dialog.domain.launchparams

import androidx.annotation.Keep
import io.reactivex.Observable

/**
 * Follows the launch params as the host dispatches them.
 */
@Keep
interface LaunchParamsWatcher {

    fun observeLaunchParams(): Observable<LaunchParams>
}
