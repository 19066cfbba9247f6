package ru.melrano.sdakit.vps.config

import androidx.annotation.Keep
import tg.q_2

/**
 * Interface for VPS token invalidation.
 */
@Keep
interface VpsTokenInvalidator {
    /**
     * Stream through which token invalidation is signalled as Boolean values.
     */
    fun observeInvalidates(): q_2<Boolean>
}
