package ru.selranex.sberassistant.kotlinwrapper

import ru.selranex.sberassistant.SberAssistantManager
import ru.melrano.sdakit.messages.domain.models.meta.HostMetaModel
import ru.melrano.sdakit.platform.layer.di.PlatformLayerDependencies
import ru.melrano.sdakit.platform.layer.domain.HostMetaProvider

/**
 * The host meta that goes with the kit's messages is asked from the native core each time; none
 * goes when the core gives none.
 */
internal class SDKWrapperPlatformLayer(private val manager: SberAssistantManager) : PlatformLayerDependencies {
  override val hostMetaProvider: HostMetaProvider = object : HostMetaProvider {
    override fun getHostMeta(): HostMetaModel? = manager.hostMeta?.let { HostMetaModel(it) }
  }
}
