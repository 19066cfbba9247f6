package ru.melrano.sdakit.earcons.domain

import androidx.annotation.Keep
import io.reactivex.Observable

/**
 * Lets the player of earcons follow the dispatched events.
 */
@Keep
interface EarconEventWatcher {

    fun observeEvents(): Observable<EarconEvent>
}
