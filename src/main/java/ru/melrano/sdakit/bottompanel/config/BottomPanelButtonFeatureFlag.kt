/*
 * Declares a kept feature flag whose default isEnabled getter returns a new, always-false
 * StateFlow on each access unless an implementation overrides it.
 */
package ru.melrano.sdakit.bottompanel.config

import androidx.annotation.Keep
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melrano.sdakit.core.config.domain.FeatureFlag

@Keep
interface BottomPanelButtonFeatureFlag : FeatureFlag {

    val isEnabled: StateFlow<Boolean>
        get() = MutableStateFlow(false).asStateFlow()
}
