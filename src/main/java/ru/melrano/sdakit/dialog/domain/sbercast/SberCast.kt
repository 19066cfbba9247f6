package ru.melrano.sdakit.dialog.domain.sbercast

import androidx.annotation.Keep
import sbercast.DeviceList
import sbercast.RunAppParams
import tg.q_2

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
            // Each call builds a new no-op object. isRunning is always false, and start and runApp
            // do nothing.
            return object : SberCast {
                /**
                 * Each read builds a new value that wraps an empty DeviceList.
                 */
                override val visibleDevices: q_2
                    get() = q_2.a0(DeviceList(emptyList()))

                override fun start() = Unit

                override fun runApp(params: RunAppParams) = Unit

                override fun isRunning() = false
            }
        }
    }

    /**
     * Visible by SberCast devices
     */
    val visibleDevices: q_2

    /**
     * Start running SberCast
     */
    fun start()

    /**
     * Run SberCast app
     */
    fun runApp(params: RunAppParams)

    fun isRunning(): Boolean

}
