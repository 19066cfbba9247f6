package ru.melrano.sdakit.session.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.session.domain.SessionActivityModel
import ru.melrano.sdakit.session.domain.UserActivityWatcher

/**
 * Interface for API of SessionComponent.
 */
interface SessionApi : Api {

    /** Returns user activity watcher. Allow to send user activity data into active session observer. */
    val userActivityWatcher: UserActivityWatcher

    /** Returns session activity model. */
    val sessionActivityModel: SessionActivityModel
}
