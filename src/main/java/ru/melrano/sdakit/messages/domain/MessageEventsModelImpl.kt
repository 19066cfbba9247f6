package ru.melrano.sdakit.messages.domain

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import ru.melrano.sdakit.messages.domain.models.MessageEvents

/**
 * One stream for both ends: what is dispatched goes to those watching at that moment.
 */
internal class MessageEventsModelImpl @Inject constructor() : MessageEventWatcher, MessageEventDispatcher {

    private val events = PublishSubject.create<MessageEvents.Event>()

    override fun observeEvents(): Observable<MessageEvents.Event> = events

    override fun dispatch(event: MessageEvents.Event) {
        events.onNext(event)
    }
}
