package ru.melrano.sdakit.kpss

import androidx.annotation.Keep
import tg.q_2

@Keep
interface KpssStartupAnimationProviderWithDownload {

    fun getAnimation(name: String, immediately: Boolean): q_2<KpssAnimation>
}
