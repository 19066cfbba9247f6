/*
 * Exposes an RxJava stream of auto-listening events, each a voice or music event with its message
 * ID.
 */
package ru.melrano.sdakit.platform.layer.domain.autolistening

import androidx.annotation.Keep

import ru.melrano.sdakit.platform.layer.domain.AutoListeningEvent

import io.reactivex.Observable

@Keep
interface AutoListeningEventBus {

    fun observeAutoListeningEvents(): Observable<AutoListeningEvent>

}
