package ru.melrano.sdakit.vps.client.domain

import javax.inject.Inject
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.core.network.di.domain.OkHttpClientProvider
import ru.melrano.sdakit.vps.config.VPSClientConfig

/**
 * Every client shares the kit's secured OkHttp client and the server URL the host handed in.
 */
class VpsClientFactoryImpl @Inject constructor(
    private val vpsClientConfig: VPSClientConfig,
    private val okHttpClientProvider: OkHttpClientProvider,
    private val loggerFactory: LoggerFactory
) : VpsClientFactory {

    override fun create(listener: VPSMessageListener): VpsClient =
        VpsClientImpl(vpsClientConfig, okHttpClientProvider.get(), listener, loggerFactory)
}
