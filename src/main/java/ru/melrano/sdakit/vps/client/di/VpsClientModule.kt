package ru.melrano.sdakit.vps.client.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.core.network.di.domain.OkHttpClientProvider
import ru.melrano.sdakit.vps.client.domain.VPSTokenWatcher
import ru.melrano.sdakit.vps.client.domain.VPSTokenWatcherImpl
import ru.melrano.sdakit.vps.client.domain.VpsClientFactory
import ru.melrano.sdakit.vps.client.domain.VpsClientFactoryImpl
import ru.melrano.sdakit.vps.client.domain.streaming.AudioStreamingSessionFactory
import ru.melrano.sdakit.vps.client.domain.token.BackInfoWatcher
import ru.melrano.sdakit.vps.client.domain.watcher.VpsClientUserRequestWatcher
import ru.melrano.sdakit.vps.client.domain.watcher.VpsClientWatcher
import ru.melrano.sdakit.vps.config.VPSClientConfig
import ru.melrano.sdakit.vps.config.VpsTokenInvalidator
import ru.melrano.sdakit.vps.config.VpsTokenMode

@Module
internal object VpsClientModule {

    /**
     * Connects to the server URL of the host's VPS config over the core's pinned HTTP client.
     */
    @Provides
    @ProjectScope
    fun vpsClientFactory(
        vpsClientConfig: VPSClientConfig,
        okHttpClientProvider: OkHttpClientProvider,
        loggerFactory: LoggerFactory
    ): VpsClientFactory = VpsClientFactoryImpl(vpsClientConfig, okHttpClientProvider, loggerFactory)

    @Provides
    @ProjectScope
    fun vpsTokenWatcher(
        vpsTokenMode: VpsTokenMode,
        vpsTokenInvalidator: VpsTokenInvalidator,
        loggerFactory: LoggerFactory
    ): VPSTokenWatcher = VPSTokenWatcherImpl(vpsTokenMode, vpsTokenInvalidator, loggerFactory)

    @Provides
    @ProjectScope
    fun vpsClientWatcher(): VpsClientWatcher = object : VpsClientWatcher {}

    @Provides
    @ProjectScope
    fun vpsClientUserRequestWatcher(): VpsClientUserRequestWatcher = object : VpsClientUserRequestWatcher {}

    @Provides
    @ProjectScope
    fun backInfoWatcher(): BackInfoWatcher = object : BackInfoWatcher {}

    @Provides
    @ProjectScope
    fun audioStreamingSessionFactory(): AudioStreamingSessionFactory = object : AudioStreamingSessionFactory {}
}
