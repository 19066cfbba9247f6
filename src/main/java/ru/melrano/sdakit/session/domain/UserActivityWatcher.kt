/*
 * Contract for publishing user activity types and subscribing to the resulting UserActivityEvent
 * stream as an RxJava Observable.
 */
package ru.melrano.sdakit.session.domain

import androidx.annotation.Keep

import io.reactivex.Observable

/**
 *
 * Watcher of user activity events.
 *
 */
@Keep
public interface UserActivityWatcher {

    public fun observeUserActivity(): Observable<UserActivityEvent>

    public fun sendUserEvent(userActivityType: UserActivityType)
}
