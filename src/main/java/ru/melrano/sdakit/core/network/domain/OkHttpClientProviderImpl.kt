package ru.melrano.sdakit.core.network.domain

import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import ru.melrano.sdakit.core.network.di.domain.OkHttpClientProvider
import ru.melrano.sdakit.core.network.di.domain.SslProvider
import ru.melrano.sdakit.core.network.di.domain.certificatepinning.PinEntryProvider
import ru.melrano.sdakit.core.network.domain.certificatepinning.PinSha256

/**
 * One client for the kit: the pins of [pinEntryProvider] and the trust of [sslProvider].
 */
internal class OkHttpClientProviderImpl(
    private val pinEntryProvider: PinEntryProvider,
    private val sslProvider: SslProvider
) : OkHttpClientProvider {

    private val client: OkHttpClient by lazy {
        val pinner = CertificatePinner.Builder().apply {
            pinEntryProvider.get()
                .filterIsInstance<PinSha256>()
                .forEach { pin -> add(pin.hostnamePattern, "sha256/${pin.base64Hash}") }
        }.build()
        OkHttpClient.Builder()
            .sslSocketFactory(sslProvider.sslContext.socketFactory, sslProvider.trustManager)
            .certificatePinner(pinner)
            .build()
    }

    override fun get(): OkHttpClient = client
}
