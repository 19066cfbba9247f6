package ru.melrano.sdakit.vps.config

import androidx.annotation.Keep
import io.reactivex.Observable

/**
 * Interface for VPS token invalidation.
 */
@Keep
interface VpsTokenInvalidator {
    /**
     * Emits each time the token is invalidated.
     */
    fun observeInvalidates(): Observable<Unit>
}
