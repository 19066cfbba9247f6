/*
 * Bottom panel button switch exposed as a StateFlow that always holds true.
 */
package ru.selranex.sberassistant.kotlinwrapper

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import ru.melrano.sdakit.bottompanel.config.BottomPanelButtonFeatureFlag

class SdkBottomPanelButtonFeatureFlag : BottomPanelButtonFeatureFlag {
    /**
     * The getter builds a new MutableStateFlow on every read, so each caller gets its own flow,
     * which never changes.
     */
    override val isEnabled: StateFlow<Boolean>
        get() = MutableStateFlow(true).asStateFlow()
}
