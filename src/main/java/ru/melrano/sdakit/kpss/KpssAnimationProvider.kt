/*
 * Supplies an animation for a key asynchronously as a Single; the EMPTY provider emits
 * KpssAnimation.EMPTY for any key.
 */
package ru.melrano.sdakit.kpss

import androidx.annotation.Keep
import io.reactivex.Single

@Keep
interface KpssAnimationProvider {

    fun getAnimation(key: String): Single<KpssAnimation>

    @Keep
    object EMPTY : KpssAnimationProvider {
        override fun getAnimation(key: String): Single<KpssAnimation> =
            Single.just(KpssAnimation.EMPTY)
    }
}
