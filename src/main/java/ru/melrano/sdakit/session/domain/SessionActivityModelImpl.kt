package ru.melrano.sdakit.session.domain

import io.reactivex.Observable
import javax.inject.Inject
import ru.melrano.sdakit.base.core.threading.rx.domain.RxSchedulers
import ru.melrano.sdakit.core.logging.domain.LocalLogger
import ru.melrano.sdakit.core.logging.domain.LoggerFactory

internal class SessionActivityModelImpl @Inject constructor(
    private val userActivityWatcher: UserActivityWatcher,
    private val sessionActivityHolder: SessionActivityHolder,
    private val rxSchedulers: RxSchedulers,
    loggerFactory: LoggerFactory
) : SessionActivityModel {

    private val logger: LocalLogger = loggerFactory.get("SessionActivityModel")

    override fun observeSessionUpdates(): Observable<UserActivityEvent> {
        val config = sessionActivityHolder.config
        return userActivityWatcher.observeUserActivity()
            .filter { it.userActivityType == UserActivityType.Active }
            .throttleFirst(config.throttlingDelay, config.throttlingDelayUnit, rxSchedulers.computation())
            .doOnNext {
                logger.d { "user is active: session updated" }
                sessionActivityHolder.updateSession()
            }
    }
}
