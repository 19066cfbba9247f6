package ru.melrano.sdakit.vps.config

import androidx.annotation.Keep
import io.reactivex.Observable

/**
 * Interface for VPS token invalidation.
 */
@Keep
interface VpsTokenInvalidator {
    /**
     * Stream through which token invalidation is signalled as Boolean values.
     */
    fun observeInvalidates(): Observable<Unit>
}
