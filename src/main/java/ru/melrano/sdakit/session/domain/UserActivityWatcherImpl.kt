package ru.melrano.sdakit.session.domain

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

/**
 * Hands each event sent in to everyone observing at that moment; nothing is replayed.
 */
internal class UserActivityWatcherImpl @Inject constructor() : UserActivityWatcher {

    private val events = PublishSubject.create<UserActivityEvent>()

    override fun observeUserActivity(): Observable<UserActivityEvent> = events

    override fun sendUserEvent(userActivityType: UserActivityType) {
        events.onNext(UserActivityEvent(userActivityType))
    }
}
