package ru.melrano.sdakit.session.domain

import io.reactivex.Observable

/**
 * Turns the user's activity into session updates of the host's [SessionActivityHolder].
 */
interface SessionActivityModel {

    /**
     * Active user events, at most one per throttling delay of the holder's config; each one that
     * passes has updated the session before it is emitted.
     */
    fun observeSessionUpdates(): Observable<UserActivityEvent>
}
