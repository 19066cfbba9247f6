package ru.melrano.sdakit.platform.layer.domain.autolistening

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import ru.melrano.sdakit.platform.layer.domain.AutoListeningEvent

/**
 * The answers that ask the user to go on speaking, for the host (which opens the assistant's
 * panel) and the layer's own audio.
 */
internal class AutoListeningEventBusImpl : AutoListeningEventBus {

    private val events = PublishSubject.create<AutoListeningEvent>()

    fun publish(event: AutoListeningEvent) {
        events.onNext(event)
    }

    override fun observeAutoListeningEvents(): Observable<AutoListeningEvent> = events
}
