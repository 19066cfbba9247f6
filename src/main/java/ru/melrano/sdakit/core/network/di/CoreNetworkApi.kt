package ru.melrano.sdakit.core.network.di

import okhttp3.OkHttpClient
import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.core.network.di.domain.OkHttpClientProvider
import ru.melrano.sdakit.core.network.di.domain.SslProvider
import ru.melrano.sdakit.core.network.di.domain.SslProviderFactory
import ru.melrano.sdakit.core.network.di.domain.WebViewCertificateVerifier
import ru.melrano.sdakit.core.network.di.domain.certificatepinning.PinEntryProvider
import ru.melrano.sdakit.core.network.di.domain.certificatepinning.PinningHostnameVerifier

/**
 * Network dependencies shared across modules; every member comes from a project-scoped binding, so
 * one component yields one instance of each.
 */
public interface CoreNetworkApi : Api {

    /**
     * Shared [OkHttpClient] created by [secureHttpProvider].
     */
    @get:Secured
    public val secureHttpClient: OkHttpClient

    /**
     * Provider of [OkHttpClient] with default configuration set.
     */
    public val secureHttpProvider: OkHttpClientProvider

    /**
     * Provider of [SSLContext] and [X509TrustManager] with trusted certs.
     */
    public val sslProvider: SslProvider

    /**
     * Builds an [SslProvider] from a list of raw resource ids; [sslProvider] is one built from a
     * single bundled resource.
     */
    public val sslProviderFactory: SslProviderFactory

    /**
     * Provider of all [CertificatePin] of the current application.
     */
    public val pinEntryProvider: PinEntryProvider

    /**
     * Verifier of host by [Certificate] [CertificatePin] for NetLayer.
     */
    public val pinningHostnameVerifier: PinningHostnameVerifier

    /**
     * Verifier to be used in WebView for certificate pinning.
     */
    public val webViewCertificateVerifier: WebViewCertificateVerifier

}
