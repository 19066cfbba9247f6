package ru.melrano.sdakit.kpss

import androidx.annotation.Keep
import tg.x_2

@Keep
interface KpssAnimationProvider {

    fun getAnimation(key: String): x_2<KpssAnimation>

    @Keep
    object EMPTY : KpssAnimationProvider {
        // Returns KpssAnimation.EMPTY for every key, including unknown ones.
        override fun getAnimation(key: String): x_2<KpssAnimation> =
            x_2.t(KpssAnimation.EMPTY)
    }
}
