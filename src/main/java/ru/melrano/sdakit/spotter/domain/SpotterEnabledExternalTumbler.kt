package ru.melrano.sdakit.spotter.domain

import androidx.annotation.Keep

import flows.BooleanFlow

/**
 * Рычаг включения spotter-a
 */
@Keep
interface SpotterEnabledExternalTumbler {

    /**
     * [Flow] со значением включения из вне системы.
     */
    val enabled: BooleanFlow

    /**
     * Установить значение включения системы
     *
     * @param enabled - включить или выключить spotter
     */
    fun setEnabled(enabled: Boolean)
}
