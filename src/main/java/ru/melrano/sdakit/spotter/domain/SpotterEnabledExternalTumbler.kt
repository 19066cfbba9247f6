package ru.melrano.sdakit.spotter.domain

import androidx.annotation.Keep

import kotlinx.coroutines.flow.Flow

/**
 * Рычаг включения spotter-a
 */
@Keep
interface SpotterEnabledExternalTumbler {

    /**
     * [Flow] со значением включения из вне системы.
     */
    val enabled: Flow<Boolean>

    /**
     * Установить значение включения системы
     *
     * @param enabled - включить или выключить spotter
     */
    fun setEnabled(enabled: Boolean)
}
