package ru.melrano.sdakit.platform.layer.di

import dagger.Binds
import dagger.Module
import ru.melrano.sdakit.platform.layer.domain.CanceledMessageIdHolder
import ru.melrano.sdakit.platform.layer.domain.CanceledMessageIdHolderImpl
import ru.melrano.sdakit.platform.layer.domain.PlatformLayer
import ru.melrano.sdakit.platform.layer.domain.PlatformLayerImpl
import ru.melrano.sdakit.platform.layer.domain.autolistening.AutoListeningEventBus
import ru.melrano.sdakit.platform.layer.domain.autolistening.AutoListeningEventBusImpl

@Module
internal interface PlatformLayerBindingsModule {

    @Binds
    fun platformLayer(impl: PlatformLayerImpl): PlatformLayer

    @Binds
    fun autoListeningEventBus(impl: AutoListeningEventBusImpl): AutoListeningEventBus

    @Binds
    fun canceledMessageIdHolder(impl: CanceledMessageIdHolderImpl): CanceledMessageIdHolder
}
