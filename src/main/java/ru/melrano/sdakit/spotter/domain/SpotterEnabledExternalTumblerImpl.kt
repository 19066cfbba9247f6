package ru.melrano.sdakit.spotter.domain

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Keeps the host's switch of the spotter; it is on until the host turns it off.
 */
internal class SpotterEnabledExternalTumblerImpl : SpotterEnabledExternalTumbler {

    private val enabledState = MutableStateFlow(true)

    override val enabled: StateFlow<Boolean> = enabledState

    override fun setEnabled(enabled: Boolean) {
        enabledState.value = enabled
    }
}
