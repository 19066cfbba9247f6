/*
 * Binds the network implementations for CoreNetworkComponent, and every binding is ProjectScope,
 * so each object is made once per component and shared. The SSL provider factory produces the
 * SslProvider. That provider, together with the pin entry provider, goes into the
 * OkHttpClientProvider, whose client is the Secured binding.
 */
package ru.melrano.sdakit.core.network.di

import android.content.Context
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import ru.melrano.sdakit.core.di.platform.AppContext
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.core.network.R
import ru.melrano.sdakit.core.network.di.domain.OkHttpClientProvider
import ru.melrano.sdakit.core.network.di.domain.SslProvider
import ru.melrano.sdakit.core.network.di.domain.SslProviderFactory
import ru.melrano.sdakit.core.network.di.domain.WebViewCertificateVerifier
import ru.melrano.sdakit.core.network.di.domain.certificatepinning.PinEntryProvider
import ru.melrano.sdakit.core.network.di.domain.certificatepinning.PinningHostnameVerifier
import ru.melrano.sdakit.core.network.domain.OkHttpClientProviderImpl
import ru.melrano.sdakit.core.network.domain.SslProviderFactoryImpl
import ru.melrano.sdakit.core.network.domain.WebViewCertificateVerifierImpl
import ru.melrano.sdakit.core.network.domain.certificatepinning.PinEntryProviderImpl
import ru.melrano.sdakit.core.network.domain.certificatepinning.PinningHostnameVerifierImpl

@Module
internal object CoreNetworkModule {

    /**
     * Calls provider.get() once per component and caches the result, so every Secured OkHttpClient
     * injection receives the same client.
     */
    @Provides
    @ProjectScope
    @Secured
    fun securedOkHttpClient(provider: OkHttpClientProvider): OkHttpClient = provider.get()

    @Provides
    @ProjectScope
    fun okHttpClientProvider(
        pinEntryProvider: PinEntryProvider,
        sslProvider: SslProvider
    ): OkHttpClientProvider = OkHttpClientProviderImpl(pinEntryProvider, sslProvider)

    /**
     * One instance feeds both the OkHttpClientProvider and the PinningHostnameVerifier, so client
     * pinning and hostname verification read the same pin entries.
     */
    @Provides
    @ProjectScope
    fun pinEntryProvider(): PinEntryProvider = PinEntryProviderImpl()

    @Provides
    @ProjectScope
    fun sslProvider(sslProviderFactory: SslProviderFactory): SslProvider {
        // The list passed to the factory holds exactly one raw resource ID; to add certificates,
        // extend this list.
        return sslProviderFactory.get(listOf(R.raw.sber_ca_root_ext))
    }

    @Provides
    @ProjectScope
    fun pinningHostnameVerifier(
        pinEntryProvider: PinEntryProvider
    ): PinningHostnameVerifier = PinningHostnameVerifierImpl(pinEntryProvider)

    @Provides
    @ProjectScope
    fun certVerifier(
        @AppContext context: Context,
        loggerFactory: LoggerFactory
    ): WebViewCertificateVerifier = WebViewCertificateVerifierImpl(context, loggerFactory)

    @Provides
    @ProjectScope
    fun sslProviderFactory(
        @AppContext context: Context,
        loggerFactory: LoggerFactory
    ): SslProviderFactory = SslProviderFactoryImpl(context, loggerFactory)

}
