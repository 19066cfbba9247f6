package ru.melrano.sdakit.tiny

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.melrano.sdakit.messages.domain.AppInfo
import ru.melrano.sdakit.platform.layer.domain.PlatformContextFeature
import ru.melrano.sdakit.platform.layer.domain.PlatformContextProvider

/**
 * The context of what the tiny panel sends: the assistant itself, with no smart app open and no
 * extra features.
 */
internal class TinyPlatformContextProvider : PlatformContextProvider {

    override fun getActiveContext(): StateFlow<AppInfo?> = MutableStateFlow(null)

    override val activeFeatures: StateFlow<List<PlatformContextFeature>> = MutableStateFlow(emptyList())
}
