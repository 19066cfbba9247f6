/*
 * Describes a cast component that exposes the devices it can see, can be started, runs an app from
 * given parameters and reports whether it is running, with a no-op default.
 */
package ru.melrano.sdakit.dialog.domain.sbercast

import androidx.annotation.Keep
import io.reactivex.Observable

/**
 * SberCast component.
 */
@Keep
interface SberCast {

    companion object {

        /**
         * Noop implementation of [SberCast].
         */
        @Keep
        fun defaultSberCast(): SberCast {
            return object : SberCast {
                override val visibleDevices: Observable<VisibleDevices>
                    get() = Observable.just(VisibleDevices(emptyList()))

                override fun start() = Unit

                override fun runApp(params: CastParams) = Unit

                override val isRunning = false
            }
        }
    }

    /**
     * Visible by SberCast devices
     */
    val visibleDevices: Observable<VisibleDevices>

    /**
     * Start running SberCast
     */
    fun start()

    /**
     * Run SberCast app
     */
    fun runApp(params: CastParams)

    /**
     * The no-op default always reports false.
     */
    val isRunning: Boolean

}
