package ru.melrano.sdakit.messages.processing.domain

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.json.JSONObject

/**
 * Server actions published go to those observing at that moment.
 */
internal class ServerActionEventsModelImpl : ServerActionEventsModel {

    private val actions = PublishSubject.create<JSONObject>()

    fun publish(action: JSONObject) {
        actions.onNext(action)
    }

    override fun observeServerActions(): Observable<JSONObject> = actions
}
