/*
 * Lifecycle event streams for smart apps: opened, spinner shown, closed, continued and
 * interrupted, each an RxJava Observable of Any.
 */
package ru.melrano.sdakit.smartapps.domain

import androidx.annotation.Keep

import ru.melrano.sdakit.messages.domain.AppInfo

import io.reactivex.Observable

@Keep
public interface SmartAppStartObserver {

    public fun observeSmartAppOpened(): Observable<Any>

    public fun observeSmartAppSpinnerOpened(): Observable<Any>

    public fun observeSmartAppClosed(): Observable<Any>

    /**
     * Overload that narrows close events to the single app identified by the given AppInfo.
     */
    public fun observeSmartAppClosed(appInfo: AppInfo): Observable<Any>

    public fun observeSmartAppContinued(): Observable<Any>

    public fun observeSmartAppInterrupt(): Observable<Any>

    public fun reset()
}
