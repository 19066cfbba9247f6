package ru.melrano.sdakit.messages.processing.domain

import io.reactivex.Observable
import org.json.JSONObject

/**
 * The server actions that messages carry, for the smart apps they are meant for.
 */
interface ServerActionEventsModel {
    fun observeServerActions(): Observable<JSONObject>
}
