package ru.melrano.sdakit.vps.config

import androidx.annotation.Keep
import tg.q_2

@Keep
class DefaultVpsTokenInvalidator : VpsTokenInvalidator {

    /**
     * Keeps no state and evaluates q_2.f0() anew on every call.
     */
    override fun observeInvalidates(): q_2<Unit> = q_2.f0()
}
