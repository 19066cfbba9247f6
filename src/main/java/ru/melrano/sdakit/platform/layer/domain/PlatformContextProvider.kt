package ru.melrano.sdakit.platform.layer.domain

import androidx.annotation.Keep

import kotlinx.coroutines.flow.StateFlow
import ru.melrano.sdakit.messages.domain.AppInfo

/**
 * Provides current platform context
 */
@Keep
interface PlatformContextProvider {

    /**
     * State of the active platform context
     */
    fun getActiveContext(): StateFlow<AppInfo?>

    /**
     * State of the active platform features
     */
    val activeFeatures: StateFlow<List<PlatformContextFeature>>
}
