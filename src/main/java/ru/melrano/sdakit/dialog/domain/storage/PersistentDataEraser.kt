package ru.melrano.sdakit.dialog.domain.storage

import androidx.annotation.Keep
import io.reactivex.Completable

/**
 * Removes all data that was saved before
 */
@Keep
interface PersistentDataEraser {

    /**
     * Callers get the outcome of the erase through the returned value.
     */
    fun eraseAll(): Completable

}
