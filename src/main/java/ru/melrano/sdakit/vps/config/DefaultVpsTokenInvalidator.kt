package ru.melrano.sdakit.vps.config

import androidx.annotation.Keep
import io.reactivex.Observable

@Keep
class DefaultVpsTokenInvalidator : VpsTokenInvalidator {

    /**
     * Keeps no state and evaluates q_2.f0() anew on every call.
     */
    override fun observeInvalidates(): Observable<Unit> = Observable.never()
}
