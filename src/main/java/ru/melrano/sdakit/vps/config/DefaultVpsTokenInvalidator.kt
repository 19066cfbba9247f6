/*
 * VpsTokenInvalidator whose invalidation stream never emits, completes or fails.
 */
package ru.melrano.sdakit.vps.config

import androidx.annotation.Keep
import io.reactivex.Observable

@Keep
class DefaultVpsTokenInvalidator : VpsTokenInvalidator {

    /**
     * Never emits an invalidation.
     */
    override fun observeInvalidates(): Observable<Unit> = Observable.never()
}
