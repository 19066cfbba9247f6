package ru.melrano.sdakit.earcons.domain

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.earcons.domain.config.EarconsFeatureFlag

/**
 * Passes dispatched events on to the watchers; while earcons are off, events are dropped.
 */
internal class EarconEventBus(
    private val featureFlag: EarconsFeatureFlag,
    loggerFactory: LoggerFactory
) : EarconEventDispatcher, EarconEventWatcher {

    private val logger = loggerFactory.get("EarconEventBus")

    private val events = PublishSubject.create<EarconEvent>()

    override fun dispatch(event: EarconEvent) {
        if (!featureFlag.areEarconsEnabled()) {
            logger.d { "earcons are off, $event dropped" }
            return
        }
        events.onNext(event)
    }

    override fun observeEvents(): Observable<EarconEvent> = events.hide()
}
